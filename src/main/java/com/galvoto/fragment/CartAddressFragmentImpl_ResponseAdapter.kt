/*
 * Reads and writes a CartAddressFragment as JSON, made of twelve nullable strings plus a nullable
 * BuyerType. fromJson collects fields by their index in RESPONSE_NAMES until selectName stops
 * matching, then builds the data class. toJson emits all thirteen keys in the same order.
 * buyerType goes through BuyerType_ResponseAdapter wrapped by nullable(), so a JSON null becomes a
 * null property and never reaches the enum adapter. Neither method begins or ends the JSON object,
 * so the caller must already be inside it.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.galvoto.type.BuyerType
import com.galvoto.type.adapter.BuyerType_ResponseAdapter

object CartAddressFragmentImpl_ResponseAdapter {
  object CartAddressFragment : Adapter<com.galvoto.fragment.CartAddressFragment> {
    /**
     * Each name's position is the index that the when block tests, so "email" at index 10 feeds
     * the email variable; inserting a name here means shifting every later branch to match.
     */
    val RESPONSE_NAMES: List<String> = listOf("companyName", "firstName", "lastName",
        "phone", "city", "country", "postalCode", "line1", "line2", "state", "email", "vatNumber",
        "buyerType")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.CartAddressFragment {
      // All thirteen locals start null: a missing key leaves its property null, and a duplicate
      // key is overwritten by the later value.
      var companyName: String? = null
      var firstName: String? = null
      var lastName: String? = null
      // Still read from the "phone" key even though the property is deprecated, so responses that
      // carry it keep filling it.
      var phone: String? = null
      var city: String? = null
      var country: String? = null
      var postalCode: String? = null
      var line1: String? = null
      var line2: String? = null
      var state: String? = null
      var email: String? = null
      var vatNumber: String? = null
      var buyerType: BuyerType? = null
      while (true) {
        // The first selectName result outside 0 to 12 falls to else and ends the loop; values read
        // before that point are kept.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> companyName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> country = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> postalCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> line1 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> line2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> vatNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> buyerType =
              BuyerType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galvoto.fragment.CartAddressFragment(
        companyName = companyName,
        firstName = firstName,
        lastName = lastName,
        phone = phone,
        city = city,
        country = country,
        postalCode = postalCode,
        line1 = line1,
        line2 = line2,
        state = state,
        email = email,
        vatNumber = vatNumber,
        buyerType = buyerType
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galvoto.fragment.CartAddressFragment
    ) {
      // Nulls are written explicitly rather than omitted, so the output always holds all thirteen
      // keys in RESPONSE_NAMES order.
      writer.name("companyName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.companyName)
      writer.name("firstName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
      writer.name("lastName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
      writer.name("phone")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.phone)
      writer.name("city")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)
      writer.name("country")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.country)
      writer.name("postalCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.postalCode)
      writer.name("line1")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.line1)
      writer.name("line2")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.line2)
      writer.name("state")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
      writer.name("email")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
      writer.name("vatNumber")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.vatNumber)
      writer.name("buyerType")
      BuyerType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.buyerType)
    }
  }
}
