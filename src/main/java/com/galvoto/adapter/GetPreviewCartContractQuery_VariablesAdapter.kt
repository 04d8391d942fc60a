/*
 * Writes the GetPreviewCartContractQuery variables. itemID is always sent, and parentItemId only
 * when it has been set. fromJson is refused with IllegalStateException.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.galvoto.GetPreviewCartContractQuery

object GetPreviewCartContractQuery_VariablesAdapter : Adapter<GetPreviewCartContractQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPreviewCartContractQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetPreviewCartContractQuery,
  ) {
    writer.name("itemID")
    StringAdapter.toJson(writer, customScalarAdapters, value.itemID)
    // parentItemId is written only when it is Optional.Present. Present(null) sends an explicit
    // null, and Absent leaves the key out, so the object then holds itemID alone.
    if (value.parentItemId is Optional.Present) {
      writer.name("parentItemId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.parentItemId)
    }
  }
}
