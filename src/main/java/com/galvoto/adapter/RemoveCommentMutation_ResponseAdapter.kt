/*
 * Turns the JSON response of RemoveCommentMutation into its Data object and back, reading and
 * writing the archiveComment field as a nullable String.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.RemoveCommentMutation

object RemoveCommentMutation_ResponseAdapter {
    object Data : Adapter<RemoveCommentMutation.Data> {
        val RESPONSE_NAMES = listOf("archiveComment")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): RemoveCommentMutation.Data {
            var _archiveComment: String? = null
            while (true) {
                // Index 0 is archiveComment, the only entry in RESPONSE_NAMES, and any other
                // result ends the loop.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _archiveComment =
                        NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // No null check is made here, so both {"archiveComment": null} and {} give
            // Data(archiveComment = null).
            return RemoveCommentMutation.Data(
                archiveComment = _archiveComment
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: RemoveCommentMutation.Data,
        ) {
            // When writing, a null value is still emitted under this name rather than the key
            // being left out.
            writer.name("archiveComment")
            NullableStringAdapter.toJson(writer, customScalarAdapters,
                    value.archiveComment)
        }
    }
}
