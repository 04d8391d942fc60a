/*
 * Converts UserConfigFragment to and from JSON, where both fields are optional arrays of AbFeature
 * values. Each field uses the same composed adapter: AbFeature_ResponseAdapter for one element,
 * list() for the array, and nullable() for a JSON null.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.galvoto.type.AbFeature
import com.galvoto.type.adapter.AbFeature_ResponseAdapter

object UserConfigFragmentImpl_ResponseAdapter {
  object UserConfigFragment : Adapter<com.galvoto.fragment.UserConfigFragment> {
    val RESPONSE_NAMES: List<String> = listOf(
      "abFeature",
      "abFeatureOptInOut"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.UserConfigFragment {
      var _abFeature: List<AbFeature>? = null
      var _abFeatureOptInOut: List<AbFeature>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The wrapping order matters: nullable() outside list() lets the whole array be null,
          // while the elements stay non-null AbFeature values.
          0 -> _abFeature = AbFeature_ResponseAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          // A repeated name overwrites the earlier value, and a missing one leaves null.
          1 -> _abFeatureOptInOut = AbFeature_ResponseAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.galvoto.fragment.UserConfigFragment(
        abFeature = _abFeature,
        abFeatureOptInOut = _abFeatureOptInOut
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.UserConfigFragment,
    ) {
      // Writes into an object the caller has already opened, and a null list is written as JSON
      // null.
      writer.name("abFeature")
      AbFeature_ResponseAdapter.list().nullable().toJson(writer, customScalarAdapters, value.abFeature)

      writer.name("abFeatureOptInOut")
      AbFeature_ResponseAdapter.list().nullable().toJson(writer, customScalarAdapters, value.abFeatureOptInOut)
    }
  }
}
