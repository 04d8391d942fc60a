/*
 * Converts the cart item track fragment between Apollo JSON and its Kotlin model, including the
 * nested hls and bundle objects. In each adapter, the positions in RESPONSE_NAMES match the
 * branches of its fromJson loop. Nested objects go through obj().nullable(): CartItemTrackFragment
 * calls Hls and Bundle, and Bundle calls Hls1. toJson walks the same tree in the same order and
 * writes every field name, whether or not its value is null.
 */
@file:Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
        "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName", "RedundantVisibilityModifier",
        "RedundantUnitReturnType", "RemoveRedundantQualifierName", "UnusedImport", "UNCHECKED_CAST", "DEPRECATION",
        "KotlinRedundantDiagnosticSuppress", "USELESS_CAST", "CAST_NEVER_SUCCEEDS", "UNUSED_VARIABLE")

package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object CartItemTrackFragmentImpl_ResponseAdapter {
  /**
   * @return [CartItemTrackFragment] fragment object filled from the Json [reader].
   */
  public object CartItemTrackFragment : Adapter<com.galvoto.fragment.CartItemTrackFragment> {
    /**
     * Order matters here: selectName returns the position in this list, so 0 is hls, 1 is bundle
     * and 2 is id. Reordering the list without changing the when branches would store values in
     * the wrong fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf("hls", "bundle", "id")

    /**
     * Never opens the object itself, so the reader must already be inside it, as obj() arranges
     * for the nested adapters. Absent fields stay null, and a repeated field keeps its last value.
     * For {"hls":{"url":"u"},"bundle":{"hls":{"duration":90}},"id":"7"} the loop takes branches 0,
     * 1 and 2 and yields hls.url "u", bundle.hls.duration 90 and id "7".
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.CartItemTrackFragment {
      var hls: com.galvoto.fragment.CartItemTrackFragment.Hls? = null
      var bundle: com.galvoto.fragment.CartItemTrackFragment.Bundle? = null
      var id: String? = null
      while (true) {
        // Any index outside 0..2 ends the loop, and the model is built from whatever was read up
        // to that point.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens and closes the nested object around Hls.fromJson, and nullable() turns a
          // JSON null into a null hls.
          0 -> hls = Hls.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> bundle = Bundle.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galvoto.fragment.CartItemTrackFragment(
        hls = hls,
        bundle = bundle,
        id = id
      )
    }

    /**
     * Writes only the fields and not the enclosing braces, which matches how fromJson reads. A
     * null hls, bundle or id is still named and is written as a JSON null.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galvoto.fragment.CartItemTrackFragment
    ) {
      writer.name("hls")
      Hls.obj().nullable().toJson(writer, customScalarAdapters, value.hls)
      writer.name("bundle")
      Bundle.obj().nullable().toJson(writer, customScalarAdapters, value.bundle)
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * @return [Hls] object filled from the Json [reader].
   */
  public object Hls : Adapter<com.galvoto.fragment.CartItemTrackFragment.Hls> {
    public val RESPONSE_NAMES: List<String> = listOf("url")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.CartItemTrackFragment.Hls {
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galvoto.fragment.CartItemTrackFragment.Hls(
        url = url
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galvoto.fragment.CartItemTrackFragment.Hls
    ) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * @return [Bundle] object filled from the Json [reader].
   */
  public object Bundle : Adapter<com.galvoto.fragment.CartItemTrackFragment.Bundle> {
    public val RESPONSE_NAMES: List<String> = listOf("hls")

    /**
     * The bundle's own hls key is decoded with Hls1, not Hls, because that model carries a
     * duration instead of a url.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.CartItemTrackFragment.Bundle {
      var hls: com.galvoto.fragment.CartItemTrackFragment.Hls1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> hls = Hls1.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galvoto.fragment.CartItemTrackFragment.Bundle(
        hls = hls
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galvoto.fragment.CartItemTrackFragment.Bundle
    ) {
      writer.name("hls")
      Hls1.obj().nullable().toJson(writer, customScalarAdapters, value.hls)
    }
  }

  /**
   * @return [Hls1] object filled from the Json [reader].
   */
  public object Hls1 : Adapter<com.galvoto.fragment.CartItemTrackFragment.Hls1> {
    public val RESPONSE_NAMES: List<String> = listOf("duration")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.CartItemTrackFragment.Hls1 {
      var duration: Long? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() wraps LongAdapter so that a JSON null gives a null duration, while
          // "duration":90 gives 90L.
          0 -> duration = LongAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galvoto.fragment.CartItemTrackFragment.Hls1(
        duration = duration
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galvoto.fragment.CartItemTrackFragment.Hls1
    ) {
      writer.name("duration")
      LongAdapter.nullable().toJson(writer, customScalarAdapters, value.duration)
    }
  }
}
