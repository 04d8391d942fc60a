/*
 * Defines a GraphQL query, run through Apollo's Query interface, that fetches one track by id with
 * its profile's memberId and a page of its attached contracts. Apollo calls serializeVariables to
 * write id, size and page through the variables adapter and sends the text from document(). It
 * then parses the response through adapter() into the nested Data, Track, Profile and
 * AttachedContracts classes. Because size and page default to Optional.Absent, a caller only has
 * to pass id.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetLicensesFromTrackQuery_ResponseAdapter
import com.galvoto.adapter.GetLicensesFromTrackQuery_VariablesAdapter
import com.galvoto.fragment.PageSimpleContractFragment
import com.galvoto.selections.GetLicensesFromTrackQuerySelections

data class GetLicensesFromTrackQuery(
  val id: String,
  val size: Optional<Int?> = Optional.Absent,
  val page: Optional<Int?> = Optional.Absent,
) : Query<GetLicensesFromTrackQuery.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun name(): String = OPERATION_NAME

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    // Writing the variables is handed to a separate adapter, which gets the same
    // customScalarAdapters the client passed in.
    GetLicensesFromTrackQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<Data> =
      GetLicensesFromTrackQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the response root as a field named data of the schema's Query type and attaches the
   * generated selection tree, so the library knows the shape it should expect back.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data", type = com.galvoto.type.Query.type
  ) 
      .selections(GetLicensesFromTrackQuerySelections.__root)
      .build()

  data class Data(
    public val track: Track?,
  ) : Query.Data

  data class Track(
    public val profile: Profile?,
    public val attachedContracts: AttachedContracts?,
  )

  data class Profile(
    public val memberId: String?,
  )

  /**
   * The document asks for __typename next to the PageSimpleContractFragment spread, so the type
   * name is kept here and the fragment's fields are grouped under pageSimpleContractFragment.
   */
  data class AttachedContracts(
    public val __typename: String,
    public val pageSimpleContractFragment: PageSimpleContractFragment,
  )

  companion object {
    public const val OPERATION_ID: String =
        "7a9846ce18a4482f3b4e7192d1de7b7c99cd28c995961c7422e90b4dc85adca1"

    /**
     * Because this is a getter, the string is built each time it is read. ${'$'} puts a literal
     * dollar sign into the raw string for the GraphQL variable names, and all three fragments the
     * selections depend on are defined inline.
     */
    public val OPERATION_DOCUMENT: String
      get() =
        """query GetLicensesFromTrack(${'$'}id: String!, ${'$'}size: Int, ${'$'}page: Int) { track(id: ${'$'}id) { profile { memberId } attachedContracts(page: ${'$'}page, size: ${'$'}size) { __typename ...PageSimpleContractFragment } } }  fragment ContractFeatureFragment on ContractFeature { icon text }  fragment ContractSimpleFragment on Contract { id v2Id title price minOfferPrice type status category deliverables offerOnly featureList inCart features { __typename ...ContractFeatureFragment } }  fragment PageSimpleContractFragment on Page_Contract { first last number numberOfElements size totalElements totalPages content { __typename ...ContractSimpleFragment } }"""

    public const val OPERATION_NAME: String = "GetLicensesFromTrack"
  }
}
