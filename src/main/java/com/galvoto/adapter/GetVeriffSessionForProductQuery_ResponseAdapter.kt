/*
 * Reads and writes the GetVeriffSessionForProductQuery response: a nullable
 * "veriffSessionForProduct" object that holds one nullable "url" string. Neither level uses a
 * fragment or a rewind, so both are wrapped with the unbuffered obj(). A missing key and an
 * explicit JSON null both leave the matching property null.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.GetVeriffSessionForProductQuery
import com.galvoto.type.Product

object GetVeriffSessionForProductQuery_ResponseAdapter {
  object Data : Adapter<GetVeriffSessionForProductQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "veriffSessionForProduct"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetVeriffSessionForProductQuery.Data {
      var _veriffSessionForProduct: GetVeriffSessionForProductQuery.VeriffSessionForProduct? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() consumes a JSON null for veriffSessionForProduct and returns null without
          // calling VeriffSessionForProduct.fromJson.
          0 -> _veriffSessionForProduct = VeriffSessionForProduct.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetVeriffSessionForProductQuery.Data(
        veriffSessionForProduct = _veriffSessionForProduct
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetVeriffSessionForProductQuery.Data,
    ) {
      writer.name("veriffSessionForProduct")
      VeriffSessionForProduct.obj().nullable().toJson(writer, customScalarAdapters, value.veriffSessionForProduct)
    }
  }

  object VeriffSessionForProduct : Adapter<GetVeriffSessionForProductQuery.VeriffSessionForProduct> {
    val RESPONSE_NAMES: List<String> = listOf(
      "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetVeriffSessionForProductQuery.VeriffSessionForProduct {
      var _url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableStringAdapter accepts a JSON null here, so {"url": null} and {} both build url
          // = null.
          0 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetVeriffSessionForProductQuery.VeriffSessionForProduct(
        url = _url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetVeriffSessionForProductQuery.VeriffSessionForProduct,
    ) {
      writer.name("url")
      // Always writes the "url" key; a null url becomes "url": null rather than an omitted key.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
}
