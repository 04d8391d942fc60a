/*
 * Converts the JSON response of GetPreviewCartContractQuery to and from its Kotlin data classes.
 * Data reads the single top-level key and hands its value to PreviewCartItemContract through
 * obj(true).nullable(). A JSON null therefore becomes a null field, and a present object is
 * buffered first. PreviewCartItemContract reads __typename from that object, rewinds it, and lets
 * the contract preview fragment adapter read it from the start. One JSON object thus yields both
 * the type name and the fragment. Writing mirrors this, with both adapters emitting their fields
 * into the same object.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.GetPreviewCartContractQuery
import com.galvoto.fragment.ContractPreviewFragmentImpl_ResponseAdapter

object GetPreviewCartContractQuery_ResponseAdapter {
  object Data : Adapter<GetPreviewCartContractQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("previewCartItemContract")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPreviewCartContractQuery.Data {
      var _previewCartItemContract: GetPreviewCartContractQuery.PreviewCartItemContract? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object, which PreviewCartItemContract needs because it
          // rewinds the reader and reads the object twice.
          0 -> _previewCartItemContract = PreviewCartItemContract.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the key never appears, the field stays null; for example, an empty object gives
      // Data(previewCartItemContract = null).
      return GetPreviewCartContractQuery.Data(
        previewCartItemContract = _previewCartItemContract
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPreviewCartContractQuery.Data) {
      writer.name("previewCartItemContract")
      PreviewCartItemContract.obj(true).nullable().toJson(writer, customScalarAdapters, value.previewCartItemContract)
    }
  }

  object PreviewCartItemContract : Adapter<GetPreviewCartContractQuery.PreviewCartItemContract> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPreviewCartContractQuery.PreviewCartItemContract {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment fields
      reader.rewind()
      val contractPreviewFragment = ContractPreviewFragmentImpl_ResponseAdapter.ContractPreviewFragment.fromJson(reader, customScalarAdapters)

      // __typename is required, so an object without it makes !! throw a NullPointerException.
      return GetPreviewCartContractQuery.PreviewCartItemContract(
        __typename = __typename!!,
        contractPreviewFragment = contractPreviewFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPreviewCartContractQuery.PreviewCartItemContract) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment writes its fields after __typename into the same open object, whose braces
      // come from the obj wrapper used in Data.
      ContractPreviewFragmentImpl_ResponseAdapter.ContractPreviewFragment.toJson(writer, customScalarAdapters, value.contractPreviewFragment)
    }
  }
}
