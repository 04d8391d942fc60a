/*
 * Converts the JSON response of GetFollowingPlaylistsCanAddTrackQuery to and from its Kotlin data
 * classes. Data reads the single root field followingPlaylists and hands that object to
 * FollowingPlaylists. FollowingPlaylists reads __typename, rewinds, and lets the
 * PagePlaylistListTrackFrament adapter read the same object a second time for the fragment's own
 * fields. The rewind works only because Data wraps FollowingPlaylists with obj(true), which
 * buffers the object before it is parsed. Writing follows the same path in reverse, emitting
 * __typename and then the fragment's fields into one JSON object.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.GetFollowingPlaylistsCanAddTrackQuery
import com.galvoto.fragment.PagePlaylistListTrackFramentImpl_ResponseAdapter

object GetFollowingPlaylistsCanAddTrackQuery_ResponseAdapter {
    object Data : Adapter<GetFollowingPlaylistsCanAddTrackQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("followingPlaylists")

        /**
         * Fields are matched by their position in RESPONSE_NAMES. Any selectName result other than
         * 0 ends the loop, so a response without followingPlaylists yields Data(null).
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetFollowingPlaylistsCanAddTrackQuery.Data {
          var _followingPlaylists: GetFollowingPlaylistsCanAddTrackQuery.FollowingPlaylists? = null

          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              // A JSON null gives null through nullable(). obj(true) buffers the object so that
              // FollowingPlaylists can rewind it.
              0 -> _followingPlaylists = FollowingPlaylists.obj(true).nullable().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          return GetFollowingPlaylistsCanAddTrackQuery.Data(_followingPlaylists)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetFollowingPlaylistsCanAddTrackQuery.Data) {
            writer.name("followingPlaylists")
            FollowingPlaylists.obj(true).nullable().toJson(writer, customScalarAdapters, value.followingPlaylists)
        }
    }


    object FollowingPlaylists : Adapter<GetFollowingPlaylistsCanAddTrackQuery.FollowingPlaylists> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetFollowingPlaylistsCanAddTrackQuery.FollowingPlaylists {
          var __typename: String? = null

          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          // Rewinding to the start of the buffered object lets the fragment adapter see every
          // field, including those skipped above.
          reader.rewind()
          val _rest = PagePlaylistListTrackFramentImpl_ResponseAdapter.PagePlaylistListTrackFrament.fromJson(reader, customScalarAdapters)
          // __typename!! throws if the object had no __typename.
          return GetFollowingPlaylistsCanAddTrackQuery.FollowingPlaylists(
            __typename = __typename!!,
            pagePlaylistListTrackFrament = _rest
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetFollowingPlaylistsCanAddTrackQuery.FollowingPlaylists) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // No name is written before this call, so the fragment's fields land in the same
            // object as __typename.
            PagePlaylistListTrackFramentImpl_ResponseAdapter.PagePlaylistListTrackFrament.toJson(writer, customScalarAdapters, value.pagePlaylistListTrackFrament)
        }
    }

}
