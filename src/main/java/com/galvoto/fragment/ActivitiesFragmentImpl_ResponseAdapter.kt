/*
 * Converts ActivitiesFragment to and from JSON by field name. fromJson collects eight locals,
 * requires every counter, and allows only itemId to be missing; toJson writes all eight names in
 * the list's order.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ActivitiesFragmentImpl_ResponseAdapter {
  object ActivitiesFragment : Adapter<com.galvoto.fragment.ActivitiesFragment> {
    /**
     * Each name's position is its branch number in fromJson, so adding a field means adding both a
     * name here and a branch there.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "comment",
      "follow",
      "itemId",
      "like",
      "play",
      "purchase",
      "rePost",
      "sale"
    )

    /**
     * The counters start as null so that a missing one can be detected when the fragment is built.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.ActivitiesFragment {
      var _comment: Long? = null
      var _follow: Long? = null
      var _itemId: String? = null
      var _like: Long? = null
      var _play: Long? = null
      var _purchase: Long? = null
      var _rePost: Long? = null
      var _sale: Long? = null

      // selectName maps each matched name to its index; once it returns none, the loop exits with
      // whatever it has collected.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _comment = LongAdapter.fromJson(reader, customScalarAdapters)
          1 -> _follow = LongAdapter.fromJson(reader, customScalarAdapters)
          2 -> _itemId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _like = LongAdapter.fromJson(reader, customScalarAdapters)
          4 -> _play = LongAdapter.fromJson(reader, customScalarAdapters)
          5 -> _purchase = LongAdapter.fromJson(reader, customScalarAdapters)
          6 -> _rePost = LongAdapter.fromJson(reader, customScalarAdapters)
          7 -> _sale = LongAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Each counter's !! throws a NullPointerException if that name never appeared, so a response
      // lacking sale, for example, fails here rather than yielding zero; only itemId lets null
      // through.
      return com.galvoto.fragment.ActivitiesFragment(
        comment = _comment!!,
        follow = _follow!!,
        itemId = _itemId,
        like = _like!!,
        play = _play!!,
        purchase = _purchase!!,
        rePost = _rePost!!,
        sale = _sale!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.ActivitiesFragment,
    ) {
      writer.name("comment")
      LongAdapter.toJson(writer, customScalarAdapters, value.comment)

      writer.name("follow")
      LongAdapter.toJson(writer, customScalarAdapters, value.follow)

      // itemId uses the nullable adapter, so a null is written as JSON null, while the counters go
      // through LongAdapter.
      writer.name("itemId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.itemId)

      writer.name("like")
      LongAdapter.toJson(writer, customScalarAdapters, value.like)

      writer.name("play")
      LongAdapter.toJson(writer, customScalarAdapters, value.play)

      writer.name("purchase")
      LongAdapter.toJson(writer, customScalarAdapters, value.purchase)

      writer.name("rePost")
      LongAdapter.toJson(writer, customScalarAdapters, value.rePost)

      writer.name("sale")
      LongAdapter.toJson(writer, customScalarAdapters, value.sale)
    }
  }
}
