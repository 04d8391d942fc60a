/*
 * Converts the add-comment mutation response between JSON and AddCommentMutation types.
 * Data.fromJson reads the optional addComment object with the AddComment adapter. That adapter
 * first picks out __typename, then rewinds so CommentFragmentImpl_ResponseAdapter can parse the
 * same object into commentFragment. Writing goes the other way, with __typename and the fragment's
 * fields emitted into one object.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.AddCommentMutation

public object AddCommentMutation_ResponseAdapter {
    public object Data : com.apollographql.apollo3.api.Adapter<AddCommentMutation.Data> {
        public val RESPONSE_NAMES: List<String> = listOf("addComment")

        override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader,
            customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): AddCommentMutation.Data {
            var _addComment: AddCommentMutation.AddComment? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the nested object so the rewind in AddComment.fromJson can
                    // replay it, and nullable lets a JSON null become a null addComment.
                    0 -> _addComment = AddComment.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Unlike a required field, a missing addComment simply leaves the value null here.
            return AddCommentMutation.Data(
                addComment = _addComment
            )
        }

        override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter,
            customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: AddCommentMutation.Data) {
            writer.name("addComment")
            AddComment.obj(true).nullable().toJson(writer, customScalarAdapters, value.addComment)
        }
    }

    public object AddComment : com.apollographql.apollo3.api.Adapter<AddCommentMutation.AddComment> {
        public val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader,
            customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): AddCommentMutation.AddComment {
            var _typename: kotlin.String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Only __typename is named here; the loop stops at the first result other than
                    // 0, and the remaining fields are left to the fragment adapter.
                    0 -> _typename = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The fragment adapter reads the same object again from the start
            reader.rewind()
            val commentFragment = com.galvoto.fragment.CommentFragmentImpl_ResponseAdapter.CommentFragment.fromJson(reader, customScalarAdapters)
            // A missing __typename makes !! throw a NullPointerException.
            return AddCommentMutation.AddComment(
                __typename = _typename!!,
                commentFragment = commentFragment
            )
        }

        override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter,
            customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
            value: AddCommentMutation.AddComment) {
            writer.name("__typename")
            com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's fields go into the same object after __typename, with no nested name.
            com.galvoto.fragment.CommentFragmentImpl_ResponseAdapter.CommentFragment.toJson(writer, customScalarAdapters, value.commentFragment)
        }
    }
}
