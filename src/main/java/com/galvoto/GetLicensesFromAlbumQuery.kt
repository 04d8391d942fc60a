/*
 * Defines a GraphQL query that fetches an album by id, its profile's memberId, and one page of its
 * attached contracts. The page size and number are optional. The class gives the Apollo runtime
 * everything it needs to run the query: the query text, its name and id, a way to write the
 * variables to JSON, a way to parse the response, and a root field description built from the
 * generated selections. The response comes back as the nested Data, Album, Profile and
 * AttachedContracts classes.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetLicensesFromAlbumQuery_ResponseAdapter
import com.galvoto.adapter.GetLicensesFromAlbumQuery_VariablesAdapter
import com.galvoto.fragment.PageSimpleContractFragment
import com.galvoto.selections.GetLicensesFromAlbumQuerySelections

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
        "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
        "RemoveEmptyParenthesizedLambdas", "unused", "SENSELESS_COMPARISON", "LocalVariableName")
/**
 * Only id is required. size and page default to Optional.Absent, which Apollo leaves out of the
 * variables JSON, so the server's own defaults apply.
 */
data class GetLicensesFromAlbumQuery(
  val id: String,
  val size: Optional<Int?> = Optional.Absent,
  val page: Optional<Int?> = Optional.Absent,
) : Query<GetLicensesFromAlbumQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetLicensesFromAlbumQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetLicensesFromAlbumQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Query.type
  ).selections(GetLicensesFromAlbumQuerySelections.__root).build()

  data class Data(
    val album: Album?,
  ) : Query.Data

  /**
   * Both fields are nullable, so either the profile or the contracts page can be missing from the
   * response.
   */
  data class Album(
    val profile: Profile?,
    val attachedContracts: AttachedContracts?,
  )

  data class Profile(
    val memberId: String?,
  )

  /**
   * The typename and the fragment data are both read from the same attachedContracts JSON object.
   */
  data class AttachedContracts(
    val __typename: String,
    val pageSimpleContractFragment: PageSimpleContractFragment,
  )

  companion object {
    const val OPERATION_ID: String = "7123425e0cbe778e4290b062610c82dadf912c90e3e13da71746383e796181d4"

    /**
     * Writing ${'$'} puts a literal dollar sign in the query text. The fragment definitions follow
     * the query because its spreads refer to them.
     */
    val OPERATION_DOCUMENT: String = "query GetLicensesFromAlbum(${'$'}id: String!, ${'$'}size: Int, ${'$'}page: Int) { album(id: ${'$'}id) { profile { memberId } attachedContracts(page: ${'$'}page, size: ${'$'}size) { __typename ...PageSimpleContractFragment } } }  fragment ContractFeatureFragment on ContractFeature { icon text }  fragment ContractSimpleFragment on Contract { id v2Id title price minOfferPrice type status category deliverables offerOnly featureList inCart features { __typename ...ContractFeatureFragment } }  fragment PageSimpleContractFragment on Page_Contract { first last number numberOfElements size totalElements totalPages content { __typename ...ContractSimpleFragment } }"

    const val OPERATION_NAME: String = "GetLicensesFromAlbum"
  }
}
