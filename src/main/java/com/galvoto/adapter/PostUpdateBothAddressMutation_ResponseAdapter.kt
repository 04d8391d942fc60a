/*
 * Converts the result of the mutation for updating both addresses. The nesting is the same as in
 * the single-address result: Data holds an optional "updateAddress" object. UpdateAddress reads
 * its __typename, rewinds, and passes the same object to the FullUserFragment adapter, so both
 * come from one JSON object.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.PostUpdateBothAddressMutation
import com.galvoto.fragment.FullUserFragment
import com.galvoto.fragment.FullUserFragmentImpl_ResponseAdapter
import com.galvoto.type.AddressInput

object PostUpdateBothAddressMutation_ResponseAdapter {
  object Data : Adapter<PostUpdateBothAddressMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "updateAddress"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostUpdateBothAddressMutation.Data {
      var _updateAddress: PostUpdateBothAddressMutation.UpdateAddress? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The buffered obj(true) is what makes the later rewind possible, and nullable() maps
          // JSON null or a missing key to null.
          0 -> _updateAddress = UpdateAddress.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PostUpdateBothAddressMutation.Data(
        updateAddress = _updateAddress
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PostUpdateBothAddressMutation.Data,
    ) {
      writer.name("updateAddress")
      UpdateAddress.obj(true).nullable().toJson(writer, customScalarAdapters, value.updateAddress)
    }
  }

  object UpdateAddress : Adapter<PostUpdateBothAddressMutation.UpdateAddress> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * This runs two passes over one buffered object: the first takes only __typename, and the
     * second, after the rewind, belongs to the fragment adapter.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostUpdateBothAddressMutation.UpdateAddress {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Without this rewind, the fragment adapter would begin after the last field and read
      // nothing.
      reader.rewind()
      val _fullUserFragment = FullUserFragmentImpl_ResponseAdapter.FullUserFragment.fromJson(reader, customScalarAdapters)

      // Construction fails with NullPointerException on __typename!! if the key was absent.
      return PostUpdateBothAddressMutation.UpdateAddress(
        __typename = __typename!!,
        fullUserFragment = _fullUserFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PostUpdateBothAddressMutation.UpdateAddress,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Called with no new object, so the fragment's keys are written into the object that holds
      // __typename.
      FullUserFragmentImpl_ResponseAdapter.FullUserFragment.toJson(writer, customScalarAdapters, value.fullUserFragment)
    }
  }
}
