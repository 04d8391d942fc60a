/*
 * Reads and writes MFAFragment JSON: the top adapter reads the mfaUrl key and hands its object to
 * MfaUrl, which reads code and url. MfaUrl never rewinds, so obj() is used here without buffering.
 * toJson writes every key, nulls included, in RESPONSE_NAMES order.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object MFAFragmentImpl_ResponseAdapter {
  object MFAFragment : Adapter<com.galvoto.fragment.MFAFragment> {
    val RESPONSE_NAMES: List<String> = listOf(
      "mfaUrl"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.MFAFragment {
      var _mfaUrl: com.galvoto.fragment.MFAFragment.MfaUrl? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A missing mfaUrl key and a JSON null both leave mfaUrl null.
          0 -> _mfaUrl = MfaUrl.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.galvoto.fragment.MFAFragment(
        mfaUrl = _mfaUrl
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.MFAFragment,
    ) {
      writer.name("mfaUrl")
      MfaUrl.obj().nullable().toJson(writer, customScalarAdapters, value.mfaUrl)
    }
  }

  object MfaUrl : Adapter<com.galvoto.fragment.MFAFragment.MfaUrl> {
    val RESPONSE_NAMES: List<String> = listOf(
      "code",
      "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.MFAFragment.MfaUrl {
      var _code: List<String?>? = null
      var _url: String? = null

      // selectName gives 0 for code and 1 for url, and any other result ends the loop; a repeated
      // key keeps the last value read.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list().nullable() allows the whole code array to be null, and NullableStringAdapter
          // allows null entries, so ["1", null] becomes a two-element list whose second element is
          // null.
          0 -> _code = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          1 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.galvoto.fragment.MFAFragment.MfaUrl(
        code = _code,
        url = _url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.MFAFragment.MfaUrl,
    ) {
      writer.name("code")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.code)

      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
}
