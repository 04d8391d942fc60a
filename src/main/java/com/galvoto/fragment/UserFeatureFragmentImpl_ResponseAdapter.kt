/*
 * Converts UserFeatureFragment to and from JSON, decoding both fields with the nullable
 * FeatureStatus adapter, so either may be absent or null.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.galvoto.type.FeatureStatus
import com.galvoto.type.adapter.FeatureStatus_ResponseAdapter

object UserFeatureFragmentImpl_ResponseAdapter {
  object UserFeatureFragment : Adapter<com.galvoto.fragment.UserFeatureFragment> {
    /**
     * Index 0 fills beatsId and index 1 fills distribution in fromJson, so the list order and the
     * when branches must change together.
     */
    val RESPONSE_NAMES: List<String> = listOf("beatsId", "distribution")

    /**
     * A response holding only distribution leaves beatsId null. The loop stops on the first index
     * outside the list, and the reader must already be inside the object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.UserFeatureFragment {
      var _beatsId: FeatureStatus? = null
      var _distribution: FeatureStatus? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _beatsId = FeatureStatus_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          1 -> _distribution = FeatureStatus_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galvoto.fragment.UserFeatureFragment(
        beatsId = _beatsId,
        distribution = _distribution
      )
    }

    /**
     * Writes both names in the order of RESPONSE_NAMES, with a JSON null for a missing status.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.UserFeatureFragment
    ) {
      writer.name("beatsId")
      FeatureStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.beatsId)
      writer.name("distribution")
      FeatureStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.distribution)
    }
  }
}
