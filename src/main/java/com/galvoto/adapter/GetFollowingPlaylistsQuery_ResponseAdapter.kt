/*
 * Maps the response of GetFollowingPlaylistsQuery between JSON and Kotlin objects. Data parses the
 * root field followingPlaylists and delegates its object to FollowingPlaylists. FollowingPlaylists
 * picks out __typename, rewinds, and lets the PagePlaylistListFrament adapter parse the same
 * object again into the fragment. Data must wrap FollowingPlaylists with obj(true) so that the
 * object is buffered and the rewind is possible. toJson mirrors this, writing __typename and the
 * fragment fields into one object.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.GetFollowingPlaylistsQuery
import com.galvoto.fragment.PagePlaylistListFramentImpl_ResponseAdapter

object GetFollowingPlaylistsQuery_ResponseAdapter {
    object Data : Adapter<GetFollowingPlaylistsQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("followingPlaylists")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetFollowingPlaylistsQuery.Data {
          var _followingPlaylists: GetFollowingPlaylistsQuery.FollowingPlaylists? = null

          // The loop exits on the first selectName result that is not 0, so a missing
          // followingPlaylists stays null in Data.
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> _followingPlaylists = FollowingPlaylists.obj(true).nullable().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          return GetFollowingPlaylistsQuery.Data(_followingPlaylists)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetFollowingPlaylistsQuery.Data) {
            writer.name("followingPlaylists")
            // A null followingPlaylists is written as JSON null by nullable().
            FollowingPlaylists.obj(true).nullable().toJson(writer, customScalarAdapters, value.followingPlaylists)
        }
    }


    object FollowingPlaylists : Adapter<GetFollowingPlaylistsQuery.FollowingPlaylists> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetFollowingPlaylistsQuery.FollowingPlaylists {
          var __typename: String? = null

          // Only __typename is matched here. Other fields are left for the fragment adapter, which
          // reads them after the rewind.
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          reader.rewind()
          val _rest = PagePlaylistListFramentImpl_ResponseAdapter.PagePlaylistListFrament.fromJson(reader, customScalarAdapters)
          // A response object without __typename makes !! throw rather than build a partial
          // result.
          return GetFollowingPlaylistsQuery.FollowingPlaylists(
            __typename = __typename!!,
            pagePlaylistListFrament = _rest
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetFollowingPlaylistsQuery.FollowingPlaylists) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            PagePlaylistListFramentImpl_ResponseAdapter.PagePlaylistListFrament.toJson(writer, customScalarAdapters, value.pagePlaylistListFrament)
        }
    }

}
