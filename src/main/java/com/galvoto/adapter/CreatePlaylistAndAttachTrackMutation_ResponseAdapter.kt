/*
 * Reads and writes the JSON for a response whose only top-level field is
 * createPlaylistAndAttachTrack. Data reads that field and passes its object to
 * CreatePlaylistAndAttachTrack. That adapter first reads __typename, then rewinds and lets
 * PlaylistFragmentImpl_ResponseAdapter read the same object again to build playlistFragment. The
 * rewind only works because Data wraps the nested adapter with obj(true), which buffers the object
 * before it is read.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.CreatePlaylistAndAttachTrackMutation
import com.galvoto.fragment.PlaylistFragmentImpl_ResponseAdapter

object CreatePlaylistAndAttachTrackMutation_ResponseAdapter {
  object Data : Adapter<CreatePlaylistAndAttachTrackMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("createPlaylistAndAttachTrack")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreatePlaylistAndAttachTrackMutation.Data {
      var _createPlaylistAndAttachTrack: CreatePlaylistAndAttachTrackMutation.CreatePlaylistAndAttachTrack? = null
      while(true) {
        // selectName gives 0 for the createPlaylistAndAttachTrack key, and any other result, such
        // as the end of the object, ends the loop, so a response without the key leaves the field
        // null.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole nested object so that CreatePlaylistAndAttachTrack can
          // rewind it, and nullable() maps a JSON null to a Kotlin null.
          0 -> _createPlaylistAndAttachTrack = CreatePlaylistAndAttachTrack.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CreatePlaylistAndAttachTrackMutation.Data(
              createPlaylistAndAttachTrack = _createPlaylistAndAttachTrack)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreatePlaylistAndAttachTrackMutation.Data) {
      writer.name("createPlaylistAndAttachTrack")
      // The object wrapper opens and closes the nested JSON object around the inner adapter's
      // output, and nullable() writes a JSON null when the field is null.
      CreatePlaylistAndAttachTrack.obj(true).nullable().toJson(writer, customScalarAdapters, value.createPlaylistAndAttachTrack)
    }
  }

  object CreatePlaylistAndAttachTrack : Adapter<CreatePlaylistAndAttachTrackMutation.CreatePlaylistAndAttachTrack> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreatePlaylistAndAttachTrackMutation.CreatePlaylistAndAttachTrack {
      var _typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      
      // Rewinding replays the buffered object from its start, so the fragment adapter sees every
      // field, including those passed over while looking for __typename.
      reader.rewind()
      val playlistFragment =
        PlaylistFragmentImpl_ResponseAdapter.PlaylistFragment.fromJson(reader, customScalarAdapters)

      // The !! throws if the object had no __typename key.
      return CreatePlaylistAndAttachTrackMutation.CreatePlaylistAndAttachTrack(
              __typename = _typename!!,
              playlistFragment = playlistFragment
            )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreatePlaylistAndAttachTrackMutation.CreatePlaylistAndAttachTrack) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same JSON object right after __typename, not
      // into a nested object.
      PlaylistFragmentImpl_ResponseAdapter.PlaylistFragment.toJson(writer, customScalarAdapters, value.playlistFragment)
    }
  }
}
