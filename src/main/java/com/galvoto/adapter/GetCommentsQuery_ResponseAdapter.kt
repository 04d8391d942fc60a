/*
 * Converts the JSON response of GetCommentsQuery to and from its model classes. Data reads the
 * top-level listComments key and passes the nested object to ListComments. ListComments reads
 * __typename, rewinds, and then lets the PageCommentFrament adapter read the rest of that same
 * object. Writing follows the same order: the typename first, then the fragment's fields, all
 * inside one JSON object.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.GetCommentsQuery
import com.galvoto.fragment.PageCommentFrament
import com.galvoto.fragment.PageCommentFramentImpl_ResponseAdapter

object GetCommentsQuery_ResponseAdapter {

  object Data : Adapter<GetCommentsQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetCommentsQuery.Data {
      // Stays null when no listComments key is read, and is passed on unchanged because the model
      // field is nullable.
      var _listComments: GetCommentsQuery.ListComments? = null
      while (true) {
        // Each pass reads the next key. Index 0 means listComments; any other result leaves the
        // loop, which ends reading this object.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole nested object so that ListComments can call rewind on it.
          // nullable() maps a JSON null to a Kotlin null without calling ListComments at all.
          0 -> _listComments = ListComments.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return GetCommentsQuery.Data(
        listComments = _listComments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetCommentsQuery.Data
    ) {
      // The key is always written, so a null listComments is emitted as an explicit JSON null, as
      // in {"listComments": null}.
      writer.name("listComments")
      ListComments.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.listComments)
    }

    /**
     * A key's position in this list is the index that selectName returns, so it must match the
     * branches in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("listComments")
  }

  object ListComments : Adapter<GetCommentsQuery.ListComments> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetCommentsQuery.ListComments {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads its fields from the start of the same object
      reader.rewind()
      val pageCommentFrament: PageCommentFrament =
          PageCommentFramentImpl_ResponseAdapter.PageCommentFrament.fromJson(reader,
          customScalarAdapters)
      // If the object carried no __typename, the !! throws here, so a response missing it fails
      // rather than producing a model.
      return GetCommentsQuery.ListComments(
        __typename = __typename!!,
        pageCommentFrament = pageCommentFrament
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetCommentsQuery.ListComments
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No new object is opened here. The fragment's fields are written into the same object right
      // after __typename, which mirrors how fromJson reads both from one object.
      PageCommentFramentImpl_ResponseAdapter.PageCommentFrament.toJson(writer,
          customScalarAdapters, value.pageCommentFrament)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}
