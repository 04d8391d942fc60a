/*
 * Reads and writes the response of PostMarkAllNotificationsAsReaderMutation. Data handles the
 * top-level "markAllNotificationsAsRead" field and passes its object to
 * MarkAllNotificationsAsRead. That adapter takes "__typename", rewinds, and lets
 * MarkAllNotificationsAsReadResultFragmentImpl_ResponseAdapter parse the same object into the
 * fragment. The rewind relies on Data wrapping the nested adapter with obj(true), which buffers
 * the object before it is read. Writing mirrors this: __typename first, then the fragment's fields
 * into the same object.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.PostMarkAllNotificationsAsReaderMutation
import com.galvoto.fragment.MarkAllNotificationsAsReadResultFragment
import com.galvoto.fragment.MarkAllNotificationsAsReadResultFragmentImpl_ResponseAdapter

object PostMarkAllNotificationsAsReaderMutation_ResponseAdapter {
  object Data : Adapter<PostMarkAllNotificationsAsReaderMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "markAllNotificationsAsRead"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostMarkAllNotificationsAsReaderMutation.Data {
      var _markAllNotificationsAsRead: PostMarkAllNotificationsAsReaderMutation.MarkAllNotificationsAsRead? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object in memory so MarkAllNotificationsAsRead can rewind
          // over it. nullable() maps a JSON null to a Kotlin null without calling the nested
          // adapter.
          0 -> _markAllNotificationsAsRead = MarkAllNotificationsAsRead.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PostMarkAllNotificationsAsReaderMutation.Data(
        markAllNotificationsAsRead = _markAllNotificationsAsRead
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PostMarkAllNotificationsAsReaderMutation.Data,
    ) {
      writer.name("markAllNotificationsAsRead")
      // Uses the same obj(true).nullable() chain as fromJson, so a null value is written as JSON
      // null and a present one as an object.
      MarkAllNotificationsAsRead.obj(true).nullable().toJson(writer, customScalarAdapters, value.markAllNotificationsAsRead)
    }
  }

  object MarkAllNotificationsAsRead : Adapter<PostMarkAllNotificationsAsReaderMutation.MarkAllNotificationsAsRead> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostMarkAllNotificationsAsReaderMutation.MarkAllNotificationsAsRead {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only __typename is taken in this loop; the fragment adapter reads the object's other
          // fields after the rewind.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Moves the reader back to the start of the buffered object, so the fragment adapter sees
      // every field again, __typename included.
      reader.rewind()
      val _markAllNotificationsAsReadResultFragment = MarkAllNotificationsAsReadResultFragmentImpl_ResponseAdapter.MarkAllNotificationsAsReadResultFragment.fromJson(reader, customScalarAdapters)

      // __typename!! throws NullPointerException when the object had no __typename, so such a
      // response fails here instead of yielding a partial value.
      return PostMarkAllNotificationsAsReaderMutation.MarkAllNotificationsAsRead(
        __typename = __typename!!,
        markAllNotificationsAsReadResultFragment = _markAllNotificationsAsReadResultFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PostMarkAllNotificationsAsReaderMutation.MarkAllNotificationsAsRead,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment adapter is called without obj(), so whatever it writes goes into the object
      // already open for __typename.
      MarkAllNotificationsAsReadResultFragmentImpl_ResponseAdapter.MarkAllNotificationsAsReadResultFragment.toJson(writer, customScalarAdapters, value.markAllNotificationsAsReadResultFragment)
    }
  }
}
