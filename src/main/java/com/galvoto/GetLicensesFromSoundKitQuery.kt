/*
 * Describes a GraphQL query that fetches one sound kit by id, with its profile's member id and one
 * page of its attached contracts. Apollo calls id, document and name to identify and send the
 * operation, and serializeVariables to write id, size and page. It then uses adapter to parse the
 * reply into Data, and rootField ties that parsing to the selection set rooted at "data". Data,
 * SoundKit, Profile and AttachedContracts nest in the same shape as the query text.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.adapter.GetLicensesFromSoundKitQuery_ResponseAdapter
import com.galvoto.adapter.GetLicensesFromSoundKitQuery_VariablesAdapter
import com.galvoto.fragment.PageSimpleContractFragment
import com.galvoto.selections.GetLicensesFromSoundKitQuerySelections

public data class GetLicensesFromSoundKitQuery(
  public val id: String,
  public val size: Optional<Int?> = Optional.Absent,
  public val page: Optional<Int?> = Optional.Absent,
) : Query<GetLicensesFromSoundKitQuery.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetLicensesFromSoundKitQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Data's shape must stay in step with the selections and the document, since this adapter reads
   * the reply into it.
   */
  public override fun adapter(): Adapter<Data> = GetLicensesFromSoundKitQuery_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Query.type
  ).selections(GetLicensesFromSoundKitQuerySelections.__root).build()

  public data class Data(
    public val soundKit: SoundKit?,
  ) : Query.Data

  public data class SoundKit(
    public val profile: Profile?,
    public val attachedContracts: AttachedContracts?,
  )

  public data class Profile(
    public val memberId: String?,
  )

  /**
   * __typename is kept beside the fragment because the query selects it next to
   * ...PageSimpleContractFragment, whose fields are gathered into pageSimpleContractFragment.
   */
  public data class AttachedContracts(
    public val __typename: String,
    public val pageSimpleContractFragment: PageSimpleContractFragment,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "e856f9174429a662d2252c89027135c06c45cf86fc9513bbc8857d06340f8da9"

    /**
     * Each ${'$'} puts a literal dollar sign in the text, so $id, $size and $page reach the server
     * as variables. The document also includes every fragment it spreads.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query GetLicensesFromSoundKit(${'$'}id: String!, ${'$'}size: Int, ${'$'}page: Int) { soundKit(id: ${'$'}id) { profile { memberId } attachedContracts(page: ${'$'}page, size: ${'$'}size) { __typename ...PageSimpleContractFragment } } }  fragment ContractFeatureFragment on ContractFeature { icon text }  fragment ContractSimpleFragment on Contract { id v2Id title price minOfferPrice type status category deliverables offerOnly featureList inCart features { __typename ...ContractFeatureFragment } }  fragment PageSimpleContractFragment on Page_Contract { first last number numberOfElements size totalElements totalPages content { __typename ...ContractSimpleFragment } }"

    public const val OPERATION_NAME: String = "GetLicensesFromSoundKit"
  }
}
