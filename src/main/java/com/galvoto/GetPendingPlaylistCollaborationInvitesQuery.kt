/*
 * Describes one paged GraphQL request for pending playlist collaboration invites so that an Apollo
 * client can run it. The page and size properties become the operation variables, and the
 * companion holds the identifier, name and full text sent to the server. Apollo reads the response
 * through adapter() into Data, whose one nullable field holds the returned page as a
 * PageCollaborationFragment beside its __typename.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetPendingPlaylistCollaborationInvitesQuery_ResponseAdapter
import com.galvoto.adapter.GetPendingPlaylistCollaborationInvitesQuery_VariablesAdapter
import com.galvoto.fragment.PageCollaborationFragment
import com.galvoto.selections.GetPendingPlaylistCollaborationInvitesQuerySelections

/**
 * Both values are required Int variables in the document and are passed to the root field by name,
 * so the order there (size before page) does not matter.
 */
public data class GetPendingPlaylistCollaborationInvitesQuery(
  public val page: Int,
  public val size: Int,
) : Query<GetPendingPlaylistCollaborationInvitesQuery.Data> {
  /**
   * A null here means the response held no page object at all, which is not the same as a page
   * with empty content.
   */
  public data class Data(
    public val pendingPlaylistCollaborationInvites: PendingPlaylistCollaborationInvites?,
  ) : Query.Data

  /**
   * The fragment's fields are read from the same JSON object as __typename and are exposed as one
   * nested value.
   */
  public data class PendingPlaylistCollaborationInvites(
    public val __typename: String,
    public val pageCollaborationFragment: PageCollaborationFragment,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "fd70592e9a28ce54c6389631f7ec3b371c2b33e28b2c8d1551575bc380edccd7"

    /**
     * Each ${'$'} yields a literal dollar sign, because a bare $ would start a Kotlin string
     * template. The text defines every fragment reached from PageCollaborationFragment, since each
     * spread must be defined in the same document. The fitInUrl aliases request one image field at
     * 240, 400, 800 and 1200 pixel squares, plus a 1200-wide version that keeps its aspect ratio.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query GetPendingPlaylistCollaborationInvites(${'$'}page: Int!, ${'$'}size: Int!) { pendingPlaylistCollaborationInvites(size: ${'$'}size, page: ${'$'}page) { __typename ...PageCollaborationFragment } }  fragment ArtworkFragment on Image { small: fitInUrl(width: 240, height: 240) medium: fitInUrl(width: 400, height: 400) large: fitInUrl(width: 800, height: 800) extraLarge: fitInUrl(width: 1200, height: 1200) keepAspectRatio: fitInUrl(width: 1200) assetId contentType name size width height }  fragment ActivitiesFragment on Activities { comment follow itemId like play purchase rePost sale }  fragment StringPairFragment on Pair { key value }  fragment MetadataFragment on Metadata { tags bpm free offerOnly exclusive itemCount keyNote { __typename ...StringPairFragment } genres { __typename ...StringPairFragment } moods { __typename ...StringPairFragment } vocalGender { __typename ...StringPairFragment } moodValence { __typename ...StringPairFragment } instruments { __typename ...StringPairFragment } vocalPresence { __typename ...StringPairFragment } energy { __typename ...StringPairFragment } }  fragment SocialLinkFragment on SocialLink { profileName link network friendlyName }  fragment ProfileSocialStatsFragment on ProfileSocialStats { followed following }  fragment ProfileInventoryStatsFragment on ProfileInventoryStats { tracks }  fragment ProfileFragment on Profile { memberId v2Id avatar { __typename ...ArtworkFragment } displayName username location bio badges socialLinks { __typename ...SocialLinkFragment } socialInteractions(actions: [FOLLOW]) activities { __typename ...ActivitiesFragment } profileSocialStats { __typename ...ProfileSocialStatsFragment } profileInventoryStats { __typename ...ProfileInventoryStatsFragment } }  fragment CollaborationItemFragment on CollaborationItem { artwork { __typename ...ArtworkFragment } id memberId title activities { __typename ...ActivitiesFragment } metadata { __typename ...MetadataFragment } collaborations { id guestCollaborator { __typename ...ProfileFragment } role status mainPublishingShare mainProfitShare } }  fragment CollaborationRoleDtoFragment on CollaborationRoleDto { key verboseName }  fragment CollaborationFragment on Collaboration { collaboratorId confirmation created collaborationItem { __typename ...CollaborationItemFragment } guestCollaborator { __typename ...ProfileFragment } id itemId mainCollaborator { __typename ...ProfileFragment } profitShare publishingShare mainProfitShare mainPublishingShare role status collaborationRole { __typename ...CollaborationRoleDtoFragment } v2Id }  fragment PageCollaborationFragment on Page_Collaboration { content { __typename ...CollaborationFragment } first last number numberOfElements size totalElements totalPages }"

    public const val OPERATION_NAME: String = "GetPendingPlaylistCollaborationInvites"
  }

  /**
   * Apollo can send this identifier instead of the document text when persisted queries are in
   * use.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Apollo calls this while it builds the request, and it writes this instance's variables as
   * JSON.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetPendingPlaylistCollaborationInvitesQuery_VariablesAdapter.toJson(writer,
        customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data adapter so that it reads Data from a JSON object.
   */
  override fun adapter(): Adapter<Data> =
      GetPendingPlaylistCollaborationInvitesQuery_ResponseAdapter.Data.obj()

  /**
   * Builds the response shape as a field named data of the schema's Query type, with the
   * selections below it.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data", type = com.galvoto.type.Query.type
  ).selections(
    selections = GetPendingPlaylistCollaborationInvitesQuerySelections.__root
  ).build()
}
