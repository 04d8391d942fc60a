/*
 * Defines a GraphQL query with no variables that lists the terms of use the member has not
 * accepted. The runtime sends document() or id(), writes no variables, and parses the reply
 * through adapter() into Data, Member, Account and a list of UnacceptedTermsOfUse items. Each item
 * wraps a TermsOfUseFragment that holds id, text and acceptanceType.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetUnacceptedTermsOfUsesQuery_ResponseAdapter
import com.galvoto.fragment.TermsOfUseFragment
import com.galvoto.selections.GetUnacceptedTermsOfUsesQuerySelections

class GetUnacceptedTermsOfUsesQuery : Query<GetUnacceptedTermsOfUsesQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Left empty because the operation declares no variables, so nothing is written.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<Data> = GetUnacceptedTermsOfUsesQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Query.Companion.type
  )
      .selections(
        selections = GetUnacceptedTermsOfUsesQuerySelections.__root
      )
      .build()

  /**
   * With no fields to compare, any two instances of exactly this class are equal. hashCode is
   * derived from the class, so equal instances also hash alike.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  public data class Data(
    public val member: Member?,
  ) : Query.Data

  public data class Member(
    public val account: Account?,
  )

  /**
   * The list is nullable, so callers must handle null separately from an empty list.
   */
  public data class Account(
    public val unacceptedTermsOfUse: List<UnacceptedTermsOfUse>?,
  )

  /**
   * Each entry keeps its __typename next to the fragment, as the document asks for both.
   */
  public data class UnacceptedTermsOfUse(
    public val __typename: String,
    public val termsOfUseFragment: TermsOfUseFragment,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "0f16b82c8567dc945e978a48dd568c623660da69c00bf7e616a81a3a5d11c0d9"

    /**
     * This getter builds the string on each read. It carries the fragment definition after the
     * operation.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query GetUnacceptedTermsOfUses { member { account { unacceptedTermsOfUse { __typename ...termsOfUseFragment } } } }  fragment termsOfUseFragment on TermsOfUse { id text acceptanceType }"

    public const val OPERATION_NAME: String = "GetUnacceptedTermsOfUses"
  }
}
