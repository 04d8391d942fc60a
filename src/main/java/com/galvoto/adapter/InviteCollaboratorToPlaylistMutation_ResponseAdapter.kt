/*
 * Converts the JSON result of InviteCollaboratorToPlaylistMutation, a single required boolean
 * named inviteCollaboratorToPlaylist, into its Data object and back.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.InviteCollaboratorToPlaylistMutation

object InviteCollaboratorToPlaylistMutation_ResponseAdapter {

    object Data : Adapter<InviteCollaboratorToPlaylistMutation.Data> {
        val RESPONSE_NAMES: List<String> = listOf("inviteCollaboratorToPlaylist")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InviteCollaboratorToPlaylistMutation.Data {
          var _inviteCollaboratorToPlaylist: Boolean? = null

          // The loop stops at the first selectName result other than 0, which is the index of
          // inviteCollaboratorToPlaylist in RESPONSE_NAMES.
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> _inviteCollaboratorToPlaylist = BooleanAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          // Data needs a non-null boolean, so the !! makes a response without the field fail with
          // NullPointerException instead of producing Data.
          return InviteCollaboratorToPlaylistMutation.Data(
            inviteCollaboratorToPlaylist = _inviteCollaboratorToPlaylist!!
          )
        }

        /**
         * Writes the field into an object the caller has already opened.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InviteCollaboratorToPlaylistMutation.Data) {
          writer.name("inviteCollaboratorToPlaylist")
          BooleanAdapter.toJson(writer, customScalarAdapters, value.inviteCollaboratorToPlaylist)
        }
    }
}
