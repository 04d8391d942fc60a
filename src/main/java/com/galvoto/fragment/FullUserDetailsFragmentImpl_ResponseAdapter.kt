/*
 * Converts FullUserDetailsFragment and its two address wrappers to and from Apollo JSON streams.
 * The top adapter reads names in any order into nullable locals, then builds the data class once
 * the object's names run out. For each address it delegates to a nested adapter wrapped with
 * obj(true), which opens, closes and buffers that object. The nested adapters read only
 * __typename, then rewind and let AddressFragment's adapter read the same object again, so both
 * values come from one JSON object.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object FullUserDetailsFragmentImpl_ResponseAdapter {
  object FullUserDetailsFragment : Adapter<com.galvoto.fragment.FullUserDetailsFragment> {
    /**
     * A name's position in this list is its case number in fromJson's when, so reordering or
     * inserting a name must be mirrored there.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "billingAddress",
      "shippingAddress",
      "firstName",
      "lastName",
      "fullName"
    )

    /**
     * Fields absent from the JSON stay null, and a name seen twice keeps its last value. None of
     * these five fields is checked for presence.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.FullUserDetailsFragment {
      var _billingAddress: com.galvoto.fragment.FullUserDetailsFragment.BillingAddress? = null
      var _shippingAddress: com.galvoto.fragment.FullUserDetailsFragment.ShippingAddress? = null
      var _firstName: String? = null
      var _lastName: String? = null
      var _fullName: String? = null

      // selectName returning any index outside 0..4 ends the loop, which is how the read stops at
      // the end of the object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) opens, closes and buffers the nested object, and BillingAddress's rewind
          // relies on that buffer. nullable() turns a JSON null into a null field without calling
          // the nested adapter.
          0 -> _billingAddress = BillingAddress.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> _shippingAddress = ShippingAddress.obj(true).nullable().fromJson(reader, customScalarAdapters)
          2 -> _firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _fullName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.galvoto.fragment.FullUserDetailsFragment(
        billingAddress = _billingAddress,
        shippingAddress = _shippingAddress,
        firstName = _firstName,
        lastName = _lastName,
        fullName = _fullName
      )
    }

    /**
     * Writes every field name in the fixed order below, even when its value is null. The names go
     * into an object the caller has already opened, and no braces are written here.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.FullUserDetailsFragment,
    ) {
      writer.name("billingAddress")
      BillingAddress.obj(true).nullable().toJson(writer, customScalarAdapters, value.billingAddress)

      writer.name("shippingAddress")
      ShippingAddress.obj(true).nullable().toJson(writer, customScalarAdapters, value.shippingAddress)

      writer.name("firstName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)

      writer.name("lastName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)

      writer.name("fullName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullName)
    }
  }

  object BillingAddress : Adapter<com.galvoto.fragment.FullUserDetailsFragment.BillingAddress> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Reads the wrapper's own __typename, then rewinds to the start of the same buffered object so
     * AddressFragment's adapter can read its fields from the first name. Without the rewind, that
     * adapter would start past the names this loop already consumed.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.FullUserDetailsFragment.BillingAddress {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val _addressFragment = AddressFragmentImpl_ResponseAdapter.AddressFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.FullUserDetailsFragment.BillingAddress(
        __typename = __typename,
        addressFragment = _addressFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.FullUserDetailsFragment.BillingAddress,
    ) {
      writer.name("__typename")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields go into the same object right after __typename, so the output is one
      // flat object rather than a nested one.
      AddressFragmentImpl_ResponseAdapter.AddressFragment.toJson(writer, customScalarAdapters, value.addressFragment)
    }
  }

  /**
   * Mirrors BillingAddress line for line and differs only in the type it builds, so a change to
   * one read or write path has a twin here.
   */
  object ShippingAddress : Adapter<com.galvoto.fragment.FullUserDetailsFragment.ShippingAddress> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.FullUserDetailsFragment.ShippingAddress {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val _addressFragment = AddressFragmentImpl_ResponseAdapter.AddressFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.FullUserDetailsFragment.ShippingAddress(
        __typename = __typename,
        addressFragment = _addressFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.FullUserDetailsFragment.ShippingAddress,
    ) {
      writer.name("__typename")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      AddressFragmentImpl_ResponseAdapter.AddressFragment.toJson(writer, customScalarAdapters, value.addressFragment)
    }
  }
}
