/*
 * Serializes the single "product" variable of GetVeriffSessionForProductQuery through
 * Product_ResponseAdapter. The adapter only writes: fromJson throws IllegalStateException for any
 * input.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.GetVeriffSessionForProductQuery
import com.galvoto.type.adapter.Product_ResponseAdapter

object GetVeriffSessionForProductQuery_VariablesAdapter : Adapter<GetVeriffSessionForProductQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetVeriffSessionForProductQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetVeriffSessionForProductQuery,
  ) {
    // Writes a name without calling beginObject, so the caller must already have opened the
    // enclosing variables object.
    writer.name("product")
    Product_ResponseAdapter.toJson(writer, customScalarAdapters, value.product)
  }
}
