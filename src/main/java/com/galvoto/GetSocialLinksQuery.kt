/*
 * Defines a GraphQL query with no arguments for the current member's social links. The response
 * adapter parses the reply into Data. Its Me object keeps the __typename plus the fields gathered
 * by SocialLinksFragment, so callers reach the links through that fragment object rather than
 * through fields on Me.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetSocialLinksQuery_ResponseAdapter
import com.galvoto.fragment.SocialLinksFragment
import com.galvoto.selections.GetSocialLinksQuerySelections

class GetSocialLinksQuery : Query<GetSocialLinksQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<Data> = GetSocialLinksQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Query.type
  )
    .selections(GetSocialLinksQuerySelections.__root)
    .build()

  /**
   * me holds the field aliased from member in the document, and it is null whenever the server
   * returns that field as null.
   */
  data class Data(
    val me: Me?,
  ) : Query.Data

  data class Me(
    val __typename: String,
    val socialLinksFragment: SocialLinksFragment,
  )

  /**
   * Equality uses the class only, because there are no properties to compare, so any two instances
   * are equal.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  companion object {
    const val OPERATION_ID: String =
        "1b9a4ba2266b12ce2365fd21b69b2c05d2aa715fbdb4017f1004ffa2867b8d1d"

    // The text carries both fragment definitions because SocialLinksFragment spreads
    // SocialLinkFragment inside socialLinks, and every spread needs its definition in the same
    // document.
    val OPERATION_DOCUMENT: String
      get() = "query GetSocialLinks { me: member { __typename ...SocialLinksFragment } }  fragment SocialLinkFragment on SocialLink { profileName link network friendlyName }  fragment SocialLinksFragment on Member { profile { socialLinks { __typename ...SocialLinkFragment } } }"

    const val OPERATION_NAME: String = "GetSocialLinks"
  }
}
