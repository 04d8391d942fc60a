/*
 * Describes the GetPrimaryAccount GraphQL query, which takes no variables and asks for the current
 * member's primary payout method. The client reads document(), id() and name() to build the
 * request, and serializeVariables writes nothing. adapter() and rootField() turn the JSON response
 * into Data, whose Member and PrimaryAccount levels mirror the nesting in the document.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetPrimaryAccountQuery_ResponseAdapter
import com.galvoto.fragment.PrimaryAccountFragment
import com.galvoto.selections.GetPrimaryAccountQuerySelections

/**
 * Fetch Primary Account
 */
class GetPrimaryAccountQuery() : Query<GetPrimaryAccountQuery.Data> {
  /**
   * The class has no properties, so any two instances of it compare equal.
   */
  override fun equals(other: Any?) = other != null && other::class == this::class

  /**
   * Hashes only the class, which matches equals, so every instance has the same hash code.
   */
  override fun hashCode() = this::class.hashCode()

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<Data> = GetPrimaryAccountQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = com.galvoto.type.Query.type
    )
    .selections(GetPrimaryAccountQuerySelections.__root)
    .build()
  }

  // The query has no variables.
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  data class Data(
    val member: Member?,
  ) : Query.Data

  /**
   * Both member and primaryAccount are nullable, so either level can be missing from a response.
   */
  data class Member(
    val primaryAccount: PrimaryAccount?,
  )

  /**
   * The fragment's id, label, primary and type fields are grouped into primaryAccountFragment,
   * alongside the explicitly requested __typename.
   */
  data class PrimaryAccount(
    val __typename: String,
    val primaryAccountFragment: PrimaryAccountFragment,
  )

  companion object {
    const val OPERATION_ID: String =
        "a32f861b53184c3a9f7a928e3d4c2e79d4c1b2910cfbb0d670b995bfecbfaf53"

    const val OPERATION_NAME: String = "GetPrimaryAccount"

    /**
     * The fragment definition follows the query text because the query spreads
     * PrimaryAccountFragment on PayoutMethod.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "query GetPrimaryAccount { member { primaryAccount { __typename ...PrimaryAccountFragment } } }  fragment PrimaryAccountFragment on PayoutMethod { id label primary type }"
  }
}
