/*
 * Converts the JSON reply of the cart billing-address update mutation to and from its Kotlin
 * model. Data reads the one top-level field; if its object is not null, it is buffered and given
 * to UpdateBillingAddress. UpdateBillingAddress takes __typename, rewinds, and lets the cart
 * fragment adapter read the whole object again. Both reads share the reader, so rewind must come
 * after the typename loop and before the fragment read.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.UpdateCartBillingAddressMutation
import com.galvoto.fragment.CartFragmentImpl_ResponseAdapter

object UpdateCartBillingAddressMutation_ResponseAdapter {

  object Data : Adapter<UpdateCartBillingAddressMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "updateBillingAddress"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateCartBillingAddressMutation.Data {
      var _updateBillingAddress: UpdateCartBillingAddressMutation.UpdateBillingAddress? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null here yields a null field, and the nested adapter is never called.
          0 -> _updateBillingAddress = UpdateBillingAddress.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdateCartBillingAddressMutation.Data(
        updateBillingAddress = _updateBillingAddress
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateCartBillingAddressMutation.Data) {
      writer.name("updateBillingAddress")
      UpdateBillingAddress.obj(true).nullable().toJson(writer, customScalarAdapters, value.updateBillingAddress)
    }
  }

  object UpdateBillingAddress : Adapter<UpdateCartBillingAddressMutation.UpdateBillingAddress> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Reads the object twice. The first pass only picks out __typename and skips the rest; the
     * second pass, after rewind, belongs to the cart fragment.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateCartBillingAddressMutation.UpdateBillingAddress {
      var __typename: String? = null
      // The loop ends when selectName reports the end of the object with -1, having skipped every
      // other field.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment fields
      reader.rewind()
      val cartFragment = CartFragmentImpl_ResponseAdapter.CartFragment.fromJson(reader, customScalarAdapters)

      // The !! means a missing __typename fails the whole parse with an exception.
      return UpdateCartBillingAddressMutation.UpdateBillingAddress(
        __typename = __typename!!,
        cartFragment = cartFragment
      )
    }

    /**
     * Writes __typename first, then the fragment's fields into the same object, the inverse of
     * fromJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateCartBillingAddressMutation.UpdateBillingAddress) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CartFragmentImpl_ResponseAdapter.CartFragment.toJson(writer, customScalarAdapters, value.cartFragment)
    }
  }
}
