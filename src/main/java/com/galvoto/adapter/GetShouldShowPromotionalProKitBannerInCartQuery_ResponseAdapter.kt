/*
 * Converts the JSON response of GetShouldShowPromotionalProKitBannerInCartQuery to and from its
 * data class. The single top-level field is a boolean, so no nested object adapter or nullable
 * wrapper is involved.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.GetShouldShowPromotionalProKitBannerInCartQuery

object GetShouldShowPromotionalProKitBannerInCartQuery_ResponseAdapter {
  object Data : Adapter<GetShouldShowPromotionalProKitBannerInCartQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("shouldShowPromotionalProKitBannerInCart")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetShouldShowPromotionalProKitBannerInCartQuery.Data {
      var _shouldShowPromotionalProKitBannerInCart: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _shouldShowPromotionalProKitBannerInCart = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The flag is required: {"shouldShowPromotionalProKitBannerInCart": true} gives Data(true),
      // and a missing key makes !! throw a NullPointerException.
      return GetShouldShowPromotionalProKitBannerInCartQuery.Data(
        shouldShowPromotionalProKitBannerInCart = _shouldShowPromotionalProKitBannerInCart!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetShouldShowPromotionalProKitBannerInCartQuery.Data) {
      writer.name("shouldShowPromotionalProKitBannerInCart")
      // Writes the flag as a plain JSON boolean under the same key that fromJson reads.
      BooleanAdapter.toJson(writer, customScalarAdapters, value.shouldShowPromotionalProKitBannerInCart)
    }
  }
}
