/*
 * Reads and writes the response of PostRevokeSessionMutation across three levels. Data takes
 * "revokeSession", RevokeSession takes the "sessions" array, and Session handles each element.
 * Session reads "__typename", rewinds, and lets UserSessionFragmentImpl_ResponseAdapter parse the
 * same element into the fragment. The rewind works because RevokeSession wraps Session with
 * obj(true), which buffers each element. toJson walks the same chain, writing each element's
 * __typename and then the fragment's fields.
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
import com.galvoto.PostRevokeSessionMutation
import com.galvoto.fragment.UserSessionFragment
import com.galvoto.fragment.UserSessionFragmentImpl_ResponseAdapter

object PostRevokeSessionMutation_ResponseAdapter {
  object Data : Adapter<PostRevokeSessionMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "revokeSession"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostRevokeSessionMutation.Data {
      var _revokeSession: PostRevokeSessionMutation.RevokeSession? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() without buffering is used here because RevokeSession reads its object in one
          // pass; the buffering happens one level down, per session.
          0 -> _revokeSession = RevokeSession.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PostRevokeSessionMutation.Data(
        revokeSession = _revokeSession
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PostRevokeSessionMutation.Data,
    ) {
      writer.name("revokeSession")
      RevokeSession.obj().nullable().toJson(writer, customScalarAdapters, value.revokeSession)
    }
  }

  object RevokeSession : Adapter<PostRevokeSessionMutation.RevokeSession> {
    val RESPONSE_NAMES: List<String> = listOf(
      "sessions"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostRevokeSessionMutation.RevokeSession {
      var _sessions: List<PostRevokeSessionMutation.Session>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true).list().nullable() reads a JSON array of buffered objects, or null.
          // {"sessions":[]} gives an empty list, and {"sessions":null} or a missing key gives
          // null.
          0 -> _sessions = Session.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PostRevokeSessionMutation.RevokeSession(
        sessions = _sessions
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PostRevokeSessionMutation.RevokeSession,
    ) {
      writer.name("sessions")
      // Mirrors the read chain: a null list is written as JSON null, otherwise as an array with
      // one object per Session.
      Session.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.sessions)
    }
  }

  object Session : Adapter<PostRevokeSessionMutation.Session> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostRevokeSessionMutation.Session {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only __typename is read in this pass; the fragment adapter picks up the element's
          // other fields after the rewind.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Returns to the start of the buffered element so the fragment adapter reads it from its
      // first field; without obj(true) upstream there would be nothing to rewind over.
      reader.rewind()
      val _userSessionFragment = UserSessionFragmentImpl_ResponseAdapter.UserSessionFragment.fromJson(reader, customScalarAdapters)

      // __typename!! throws NullPointerException for an element without __typename, failing the
      // whole sessions list.
      return PostRevokeSessionMutation.Session(
        __typename = __typename!!,
        userSessionFragment = _userSessionFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PostRevokeSessionMutation.Session,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Called without obj(), so the fragment's fields go into the same element object as
      // __typename.
      UserSessionFragmentImpl_ResponseAdapter.UserSessionFragment.toJson(writer, customScalarAdapters, value.userSessionFragment)
    }
  }
}
