/*
 * Maps the GetUserAddressQuery response between JSON and Kotlin. Data reads "me", and Me reads the
 * optional "billingAddress" and "shippingAddress" objects. Each address is decoded as a __typename
 * plus an AddressFragment. BillingAddress and ShippingAddress have identical bodies and differ
 * only in the model type they build. Me wraps both with obj(true) because their fromJson rewinds
 * the buffered object before handing it to AddressFragmentImpl_ResponseAdapter; Me itself is read
 * with the unbuffered obj(). toJson walks the same tree and writes keys in a fixed order.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.GetUserAddressQuery
import com.galvoto.fragment.AddressFragment
import com.galvoto.fragment.AddressFragmentImpl_ResponseAdapter

object GetUserAddressQuery_ResponseAdapter {
  object Data : Adapter<GetUserAddressQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "me"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserAddressQuery.Data {
      var _me: GetUserAddressQuery.Me? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _me = Me.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetUserAddressQuery.Data(
        me = _me
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetUserAddressQuery.Data,
    ) {
      writer.name("me")
      // A null value.me is written as "me": null; otherwise Me writes its two address keys inside
      // a new object.
      Me.obj().nullable().toJson(writer, customScalarAdapters, value.me)
    }
  }

  /**
   * Reads one address object in two passes over the same buffered data: the first pass takes only
   * __typename, and the second, after the rewind, reads the full AddressFragment.
   */
  object BillingAddress : Adapter<GetUserAddressQuery.BillingAddress> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserAddressQuery.BillingAddress {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Me supplies a buffered reader through obj(true), which lets this rewind return to the
      // first field of the address object.
      reader.rewind()
      val _addressFragment = AddressFragmentImpl_ResponseAdapter.AddressFragment.fromJson(reader, customScalarAdapters)

      // Fails with NullPointerException if the object lacked __typename, even when every fragment
      // field was present.
      return GetUserAddressQuery.BillingAddress(
        __typename = __typename!!,
        addressFragment = _addressFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetUserAddressQuery.BillingAddress,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields are appended to the object that already holds __typename; they get
      // no object of their own.
      AddressFragmentImpl_ResponseAdapter.AddressFragment.toJson(writer, customScalarAdapters, value.addressFragment)
    }
  }

  object ShippingAddress : Adapter<GetUserAddressQuery.ShippingAddress> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserAddressQuery.ShippingAddress {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val _addressFragment = AddressFragmentImpl_ResponseAdapter.AddressFragment.fromJson(reader, customScalarAdapters)

      return GetUserAddressQuery.ShippingAddress(
        __typename = __typename!!,
        addressFragment = _addressFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetUserAddressQuery.ShippingAddress,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      AddressFragmentImpl_ResponseAdapter.AddressFragment.toJson(writer, customScalarAdapters, value.addressFragment)
    }
  }

  object Me : Adapter<GetUserAddressQuery.Me> {
    /**
     * Index 0 is billingAddress and 1 is shippingAddress, matching the when branches. selectName
     * matches by name, so either key may come first in the JSON.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "billingAddress",
      "shippingAddress"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserAddressQuery.Me {
      var _billingAddress: GetUserAddressQuery.BillingAddress? = null
      var _shippingAddress: GetUserAddressQuery.ShippingAddress? = null

      // Each key is optional. For example, {"billingAddress": null} yields billingAddress = null,
      // and shippingAddress is also null because its key never appears.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _billingAddress = BillingAddress.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> _shippingAddress = ShippingAddress.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetUserAddressQuery.Me(
        billingAddress = _billingAddress,
        shippingAddress = _shippingAddress
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetUserAddressQuery.Me,
    ) {
      writer.name("billingAddress")
      // Both address keys are always written, as JSON null when the address is null, so a round
      // trip turns an absent key into an explicit null.
      BillingAddress.obj(true).nullable().toJson(writer, customScalarAdapters, value.billingAddress)

      writer.name("shippingAddress")
      ShippingAddress.obj(true).nullable().toJson(writer, customScalarAdapters, value.shippingAddress)
    }
  }
}
