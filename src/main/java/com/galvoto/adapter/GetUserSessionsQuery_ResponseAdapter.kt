/*
 * Converts the GetUserSessionsQuery response: Data reads "me", Me reads a "sessions" array, and
 * each session object becomes a __typename plus a UserSessionFragment. Session entries are
 * buffered with obj(true) because Session.fromJson reads the object once for __typename and then
 * rewinds it for the fragment adapter. Writing retraces the same tree in the same key order.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.GetUserSessionsQuery
import com.galvoto.fragment.UserSessionFragment
import com.galvoto.fragment.UserSessionFragmentImpl_ResponseAdapter

object GetUserSessionsQuery_ResponseAdapter {
  object Data : Adapter<GetUserSessionsQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "me"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserSessionsQuery.Data {
      var _me: GetUserSessionsQuery.Me? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _me = Me.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetUserSessionsQuery.Data(
        me = _me
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetUserSessionsQuery.Data,
    ) {
      writer.name("me")
      Me.obj().nullable().toJson(writer, customScalarAdapters, value.me)
    }
  }

  /**
   * Builds one session in two reads of the same buffered object: the first takes __typename only,
   * and the second gives the whole object to UserSessionFragmentImpl_ResponseAdapter.
   */
  object Session : Adapter<GetUserSessionsQuery.Session> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserSessionsQuery.Session {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Returns to the first field of the buffered session so the fragment adapter sees the whole
      // object, including fields the loop above passed over.
      reader.rewind()
      val _userSessionFragment = UserSessionFragmentImpl_ResponseAdapter.UserSessionFragment.fromJson(reader, customScalarAdapters)

      // __typename!! throws if the session object carried no __typename.
      return GetUserSessionsQuery.Session(
        __typename = __typename!!,
        userSessionFragment = _userSessionFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetUserSessionsQuery.Session,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      UserSessionFragmentImpl_ResponseAdapter.UserSessionFragment.toJson(writer, customScalarAdapters, value.userSessionFragment)
    }
  }

  object Me : Adapter<GetUserSessionsQuery.Me> {
    val RESPONSE_NAMES: List<String> = listOf(
      "sessions"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserSessionsQuery.Me {
      // Both the list and each of its entries may be null.
      var _sessions: List<GetUserSessionsQuery.Session?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The wrappers apply from the inside out: obj(true) reads one buffered Session,
          // nullable() lets an entry be JSON null, list() reads the array, and the outer
          // nullable() accepts "sessions": null. For example, [null, {…}] gives a two-element list
          // whose first entry is null.
          0 -> _sessions = Session.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetUserSessionsQuery.Me(
        sessions = _sessions
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetUserSessionsQuery.Me,
    ) {
      writer.name("sessions")
      // A null entry is written as JSON null inside the array rather than dropped, so the list
      // keeps its length.
      Session.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.sessions)
    }
  }
}
