/*
 * Maps the JSON response of the pending playlist collaboration invites query to and from its
 * Kotlin model. Data reads or writes one field, "pendingPlaylistCollaborationInvites", and passes
 * its object to PendingPlaylistCollaborationInvites. That adapter takes "__typename" for itself,
 * then rewinds the buffered reader so the page collaboration fragment adapter can parse the whole
 * object a second time. On output the typename is written first, and the fragment then appends its
 * fields to the same object.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.GetPendingPlaylistCollaborationInvitesQuery
import com.galvoto.fragment.PageCollaborationFragmentImpl_ResponseAdapter

object GetPendingPlaylistCollaborationInvitesQuery_ResponseAdapter {
  object Data : Adapter<GetPendingPlaylistCollaborationInvitesQuery.Data> {
    /**
     * The position in this list is the index selectName returns, so this name is index 0, which is
     * the only branch the loop below handles.
     */
    public val RESPONSE_NAMES: List<String> = listOf("pendingPlaylistCollaborationInvites")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPendingPlaylistCollaborationInvitesQuery.Data {
      var _pendingPlaylistCollaborationInvites: GetPendingPlaylistCollaborationInvitesQuery.PendingPlaylistCollaborationInvites? = null
      // Any result other than 0, including the end of the object, breaks out of the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffering through obj(true) keeps the nested object replayable for the rewind inside
          // PendingPlaylistCollaborationInvites.fromJson.
          0 -> _pendingPlaylistCollaborationInvites = PendingPlaylistCollaborationInvites.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An absent field leaves the value null, and a duplicate key keeps the last value read.
      return GetPendingPlaylistCollaborationInvitesQuery.Data(
        pendingPlaylistCollaborationInvites = _pendingPlaylistCollaborationInvites
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetPendingPlaylistCollaborationInvitesQuery.Data,
    ) {
      writer.name("pendingPlaylistCollaborationInvites")
      // A null value goes out as JSON null through nullable(); otherwise obj(true) writes the
      // nested object.
      PendingPlaylistCollaborationInvites.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.pendingPlaylistCollaborationInvites)
    }
  }

  object PendingPlaylistCollaborationInvites : Adapter<GetPendingPlaylistCollaborationInvitesQuery.PendingPlaylistCollaborationInvites> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPendingPlaylistCollaborationInvitesQuery.PendingPlaylistCollaborationInvites {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding lets the fragment adapter read the same object from the start, including
      // "__typename" and anything the loop passed over.
      reader.rewind()
      val pageCollaborationFragment = PageCollaborationFragmentImpl_ResponseAdapter.PageCollaborationFragment.fromJson(reader, customScalarAdapters)
      // A response without "__typename" makes the !! throw here, after the fragment has already
      // been parsed.
      return GetPendingPlaylistCollaborationInvitesQuery.PendingPlaylistCollaborationInvites(
        __typename = __typename!!,
        pageCollaborationFragment = pageCollaborationFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetPendingPlaylistCollaborationInvitesQuery.PendingPlaylistCollaborationInvites,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Because this call comes after the typename, "__typename" always leads the written object.
      PageCollaborationFragmentImpl_ResponseAdapter.PageCollaborationFragment.toJson(writer,
          customScalarAdapters, value.pageCollaborationFragment)
    }
  }
}
