/*
 * Converts the JSON response of the update-playlist mutation to and from its Kotlin model types.
 * Data reads the single updatePlaylist field and passes that object to UpdatePlaylist.
 * UpdatePlaylist reads __typename, then rewinds so the playlist fragment adapter can parse the
 * same object's fields again. Writing mirrors this and flattens the fragment back into the same
 * JSON object.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.UpdatePlaylistMutation
import com.galvoto.fragment.PlaylistFragmentImpl_ResponseAdapter

public object UpdatePlaylistMutation_ResponseAdapter {
  public object Data : Adapter<UpdatePlaylistMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("updatePlaylist")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdatePlaylistMutation.Data {
      var _updatePlaylist: UpdatePlaylistMutation.UpdatePlaylist? = null

      loop@while(true) {
        // The loop ends as soon as selectName reports anything but index 0, so updatePlaylist is
        // the only field read into the model.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object, which the rewind in UpdatePlaylist.fromJson
          // depends on; nullable turns a JSON null into a null field.
          0 -> _updatePlaylist = UpdatePlaylist.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }

      return UpdatePlaylistMutation.Data(
        updatePlaylist = _updatePlaylist
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UpdatePlaylistMutation.Data
    ) {
      writer.name("updatePlaylist")
      UpdatePlaylist.obj(true).nullable().toJson(writer, customScalarAdapters, value.updatePlaylist)
    }
  }

  public object UpdatePlaylist : Adapter<UpdatePlaylistMutation.UpdatePlaylist> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdatePlaylistMutation.UpdatePlaylist {
      var __typename: String? = null

      loop@while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Rewinding returns to the start of this object so the fragment adapter reads its own fields
      // from it.
      reader.rewind()
      val _fragments_playlistFragment =
          PlaylistFragmentImpl_ResponseAdapter.PlaylistFragment.fromJson(reader, customScalarAdapters)

      return UpdatePlaylistMutation.UpdatePlaylist(
        __typename = __typename!!,
        playlistFragment = _fragments_playlistFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UpdatePlaylistMutation.UpdatePlaylist
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No name is written before the fragment, so its fields land in the same JSON object as
      // __typename.
      PlaylistFragmentImpl_ResponseAdapter.PlaylistFragment.toJson(writer, customScalarAdapters,
          value.playlistFragment)
    }
  }
}
