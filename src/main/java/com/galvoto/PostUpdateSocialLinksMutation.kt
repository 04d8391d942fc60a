/*
 * Describes one GraphQL mutation for the Apollo Kotlin runtime. The runtime calls
 * serializeVariables to write networkLinksMap through the generated variables adapter, sends the
 * document or its id, and reads the reply with the response adapter into Data. The document
 * aliases setSocialLinks as updateSocialLinks, so the JSON key and the Data property share that
 * name. Each returned link carries its fields through SocialLinkFragment.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.PostUpdateSocialLinksMutation_ResponseAdapter
import com.galvoto.adapter.PostUpdateSocialLinksMutation_VariablesAdapter
import com.galvoto.fragment.SocialLinkFragment
import com.galvoto.selections.PostUpdateSocialLinksMutationSelections

data class PostUpdateSocialLinksMutation(
  val networkLinksMap: Any,
) : Mutation<PostUpdateSocialLinksMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    PostUpdateSocialLinksMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = PostUpdateSocialLinksMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Mutation.type
  )
    .selections(PostUpdateSocialLinksMutationSelections.__root)
    .build()

  /**
   * Both the list and its entries are nullable, so callers must handle a missing list and null
   * links separately.
   */
  data class Data(
    val updateSocialLinks: List<UpdateSocialLink?>?,
  ) : Mutation.Data

  data class UpdateSocialLink(
    val __typename: String,
    val socialLinkFragment: SocialLinkFragment,
  )

  companion object {
    const val OPERATION_ID: String = "d522279346d810f833703757fc4dd36a2c1fd560ce1217f9982079750c213acd"

    val OPERATION_DOCUMENT: String
      get() = "mutation PostUpdateSocialLinks(${'$'}networkLinksMap: Map_SocialNetwork_StringScalar!) { updateSocialLinks: setSocialLinks(networkLinkMap: ${'$'}networkLinksMap) { __typename ...SocialLinkFragment } }  fragment SocialLinkFragment on SocialLink { profileName link network friendlyName }"

    const val OPERATION_NAME: String = "PostUpdateSocialLinks"
  }
}
