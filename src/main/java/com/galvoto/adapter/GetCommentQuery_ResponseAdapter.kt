package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.GetCommentQuery
import com.galvoto.fragment.CommentFragmentImpl_ResponseAdapter

// @generated
object GetCommentQuery_ResponseAdapter {
  object Data: Adapter<GetCommentQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("getComment")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetCommentQuery.Data {
      var _getComment: GetCommentQuery.GetComment? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _getComment = GetComment.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetCommentQuery.Data(
        getComment = _getComment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        GetCommentQuery.Data) {
      writer.name("getComment")
      GetComment.obj(true).nullable().toJson(writer, customScalarAdapters, value.getComment)
    }
  }

  object GetComment: Adapter<GetCommentQuery.GetComment> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetCommentQuery.GetComment {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment fields
      reader.rewind()
      val commentFragment = CommentFragmentImpl_ResponseAdapter.CommentFragment.fromJson(reader,
          customScalarAdapters)

      return GetCommentQuery.GetComment(
        __typename = __typename!!,
        commentFragment = commentFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        GetCommentQuery.GetComment) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CommentFragmentImpl_ResponseAdapter.CommentFragment.toJson(writer, customScalarAdapters,
          value.commentFragment)
    }
  }
}
