/*
 * Describes a paged GraphQL member search that also reports each found member's collaboration
 * state on one playlist. The query, page and size properties go to the searchMembers root field.
 * playlistID is used only inside PlaylistCollaborationFragment, so the same id is checked against
 * every member on the returned page. Apollo reads the result through adapter() into Data, whose
 * nullable searchMembers holds the page as a PagePlaylistCollaborationFragment.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetPlaylistCollaboratorsQuery_ResponseAdapter
import com.galvoto.adapter.GetPlaylistCollaboratorsQuery_VariablesAdapter
import com.galvoto.fragment.PagePlaylistCollaborationFragment
import com.galvoto.selections.GetPlaylistCollaboratorsQuerySelections

/**
 * All four values are required variables in the document. As a data class, two queries built from
 * equal arguments compare equal.
 */
public data class GetPlaylistCollaboratorsQuery(
  public val query: String,
  public val page: Int,
  public val size: Int,
  public val playlistID: String,
) : Query<GetPlaylistCollaboratorsQuery.Data> {
  public data class Data(
    public val searchMembers: SearchMembers?,
  ) : Query.Data

  /**
   * __typename sits beside the fragment's fields, which are read from the same JSON object.
   */
  public data class SearchMembers(
    public val __typename: String,
    public val pagePlaylistCollaborationFragment: PagePlaylistCollaborationFragment,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "a6f3b1a92a4a71890694ab1fae984d82d3e8fcd1eac8028be01deecdef750143"

    /**
     * Members come back with SimpleProfileFragment. isCollaborator and
     * isPendingApprovalForCollaborate both take ${'$'}playlistID, so the operation must declare it
     * even though searchMembers never receives it.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query GetPlaylistCollaborators(${'$'}query: String!, ${'$'}page: Int!, ${'$'}size: Int!, ${'$'}playlistID: String!) { searchMembers(size: ${'$'}size, page: ${'$'}page, query: ${'$'}query) { __typename ...PagePlaylistCollaborationFragment } }  fragment ArtworkFragment on Image { small: fitInUrl(width: 240, height: 240) medium: fitInUrl(width: 400, height: 400) large: fitInUrl(width: 800, height: 800) extraLarge: fitInUrl(width: 1200, height: 1200) keepAspectRatio: fitInUrl(width: 1200) assetId contentType name size width height }  fragment SimpleProfileFragment on Profile { memberId v2Id avatar { __typename ...ArtworkFragment } displayName username location bio badges }  fragment PlaylistCollaborationFragment on Member { profile { __typename ...SimpleProfileFragment } isCollaborator(id: ${'$'}playlistID) isPendingApprovalForCollaborate(id: ${'$'}playlistID) }  fragment PagePlaylistCollaborationFragment on Page_Member { content { __typename ...PlaylistCollaborationFragment } first last number numberOfElements size totalElements totalPages }"

    public const val OPERATION_NAME: String = "GetPlaylistCollaborators"
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // This writes the variables while the request is being built, and the document requires
    // playlistID along with the search values.
    GetPlaylistCollaboratorsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data adapter so that it reads Data from a JSON object.
   */
  override fun adapter(): Adapter<Data> =
      GetPlaylistCollaboratorsQuery_ResponseAdapter.Data.obj()

  /**
   * The result is rooted at a field named data of the schema's Query type, with the selections
   * below it.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data", type = com.galvoto.type.Query.type
  ).selections(
    selections = GetPlaylistCollaboratorsQuerySelections.__root
  ).build()
}
