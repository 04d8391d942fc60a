/*
 * Maps the JSON reply of the comment update mutation onto its Kotlin model and back. Data handles
 * the nullable top-level updateComment field and delegates its object to UpdateComment.
 * UpdateComment reads __typename and then rewinds so the comment fragment adapter can read the
 * same object from its first field. The object is buffered by obj(true), which is what makes that
 * rewind possible.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.UpdateCommentMutation
import com.galvoto.fragment.CommentFragmentImpl_ResponseAdapter

object UpdateCommentMutation_ResponseAdapter {

  object Data : Adapter<UpdateCommentMutation.Data> {
    /**
     * Holds only updateComment; any other top-level field is skipped by selectName.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "updateComment"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateCommentMutation.Data {
      var _updateComment: UpdateCommentMutation.UpdateComment? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Without obj(true) the nested object would not be buffered, and the rewind in
          // UpdateComment could not go back to its start.
          0 -> _updateComment = UpdateComment.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdateCommentMutation.Data(
        updateComment = _updateComment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateCommentMutation.Data) {
      writer.name("updateComment")
      // The nullable wrapper writes a null updateComment as JSON null.
      UpdateComment.obj(true).nullable().toJson(writer, customScalarAdapters, value.updateComment)
    }
  }

  object UpdateComment : Adapter<UpdateCommentMutation.UpdateComment> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateCommentMutation.UpdateComment {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment fields
      reader.rewind()
      val commentFragment = CommentFragmentImpl_ResponseAdapter.CommentFragment.fromJson(reader, customScalarAdapters)

      // Both parts are required in the model: __typename!! throws if the field is absent, and the
      // fragment comes from the second read.
      return UpdateCommentMutation.UpdateComment(
        __typename = __typename!!,
        commentFragment = commentFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateCommentMutation.UpdateComment) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written without a name of their own, so they sit beside
      // __typename in one object.
      CommentFragmentImpl_ResponseAdapter.CommentFragment.toJson(writer, customScalarAdapters, value.commentFragment)
    }
  }
}
