/*
 * Parses and writes the one-field JSON response of the playlist collaboration mutation through
 * Apollo's Adapter interface. fromJson reads names until one other than
 * acceptCollaborationToPlaylist comes up, then builds Data. toJson writes that single Boolean
 * field under the same name.
 */
package com.galvoto.adapter

import com.galvoto.AcceptCollaborationToPlaylistMutation

public object AcceptCollaborationToPlaylistMutation_ResponseAdapter {
    public object Data : com.apollographql.apollo3.api.Adapter<AcceptCollaborationToPlaylistMutation.Data> {
        public val RESPONSE_NAMES: List<String> = listOf("acceptCollaborationToPlaylist")

        override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader,
            customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): AcceptCollaborationToPlaylistMutation.Data {
            var _acceptCollaborationToPlaylist: kotlin.Boolean? = null
            while (true) {
                // selectName returns the field's index in RESPONSE_NAMES, so only index 0 is read
                // and any other result ends the loop.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _acceptCollaborationToPlaylist = com.apollographql.apollo3.api.BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // If the field never appeared, !! throws a NullPointerException instead of returning
            // Data.
            return AcceptCollaborationToPlaylistMutation.Data(
                acceptCollaborationToPlaylist = _acceptCollaborationToPlaylist!!
            )
        }

        override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter,
            customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: AcceptCollaborationToPlaylistMutation.Data) {
            writer.name("acceptCollaborationToPlaylist")
            com.apollographql.apollo3.api.BooleanAdapter.toJson(writer, customScalarAdapters, value.acceptCollaborationToPlaylist)
        }
    }
}
