/*
 * Converts the GetFavoritesTracksQuery response between JSON and its models. Data reads the
 * optional favoriteTracks object; FavoriteTracks reads its __typename, rewinds, and then lets the
 * PageTracksFragment adapter read the same object for the page fields. On output, the typename and
 * the fragment fields are written into a single object.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.GetFavoritesTracksQuery
import com.galvoto.fragment.PageTracksFragment
import com.galvoto.fragment.PageTracksFragmentImpl_ResponseAdapter

object GetFavoritesTracksQuery_ResponseAdapter {

  object Data : Adapter<GetFavoritesTracksQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetFavoritesTracksQuery.Data {
      // Remains null when the response has no favoriteTracks key or has it set to JSON null.
      var _favoriteTracks: GetFavoritesTracksQuery.FavoriteTracks? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) reads the whole favoriteTracks object into a buffer first. That is what
          // makes the rewind in FavoriteTracks.fromJson possible.
          0 -> _favoriteTracks = FavoriteTracks.obj(
              true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Data holds only this one field, so a response with just {"favoriteTracks": null} gives
      // Data(favoriteTracks = null).
      return GetFavoritesTracksQuery.Data(
        favoriteTracks = _favoriteTracks
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetFavoritesTracksQuery.Data
    ) {
      // The key is always emitted, and a null value is written as JSON null.
      writer.name("favoriteTracks")
      FavoriteTracks.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.favoriteTracks)
    }

    val RESPONSE_NAMES: List<String> = listOf("favoriteTracks")
  }

  object FavoriteTracks : Adapter<GetFavoritesTracksQuery.FavoriteTracks> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetFavoritesTracksQuery.FavoriteTracks {
      // Collected in a first pass over the object. The fragment gets its own pass after the
      // rewind.
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Any key other than __typename ends this pass, so fields that follow it are not read
          // here but by the fragment.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads its fields from the start of the same object
      reader.rewind()
      // Starts at the first field again thanks to the rewind, so field order in the JSON does not
      // affect what the fragment sees.
      val pageTracksFragment: PageTracksFragment =
          PageTracksFragmentImpl_ResponseAdapter.PageTracksFragment.fromJson(reader,
          customScalarAdapters)
      // The !! on __typename makes a missing typename an error at this point.
      return GetFavoritesTracksQuery.FavoriteTracks(
        __typename = __typename!!,
        pageTracksFragment = pageTracksFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetFavoritesTracksQuery.FavoriteTracks
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Written into the same open object as __typename, with no nested object, mirroring the
      // single object read in fromJson.
      PageTracksFragmentImpl_ResponseAdapter.PageTracksFragment.toJson(writer, customScalarAdapters,
          value.pageTracksFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}
