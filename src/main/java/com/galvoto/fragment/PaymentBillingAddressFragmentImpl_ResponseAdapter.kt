/*
 * Converts the billing address fragment between JSON and its data class. fromJson reads name/value
 * pairs into twelve local variables, matching each name by its position in RESPONSE_NAMES, and
 * then builds the object. toJson writes the same twelve names in the same order. Neither method
 * opens or closes the JSON object, so the caller must do that around each call.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.galvoto.type.BuyerType
import com.galvoto.type.adapter.BuyerType_ResponseAdapter

object PaymentBillingAddressFragmentImpl_ResponseAdapter {
  object PaymentBillingAddressFragment :
      Adapter<com.galvoto.fragment.PaymentBillingAddressFragment> {
    /**
     * A name's index here is its branch number in fromJson's when; for example, "city" at index 4
     * sets city. Reordering or inserting names without renumbering the branches would put values
     * into the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "companyName", "firstName", "lastName", "phoneNumber", "city", "country", "postalCode",
      "line1", "line2", "state", "vatNumber", "buyerType"
    )

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.PaymentBillingAddressFragment {
      // Each field starts as null, so a name that the JSON lacks yields null in the result.
      var companyName: String? = null
      var firstName: String? = null
      var lastName: String? = null
      var phoneNumber: String? = null
      var city: String? = null
      var country: String? = null
      var postalCode: String? = null
      var line1: String? = null
      var line2: String? = null
      var state: String? = null
      var vatNumber: String? = null
      var buyerType: BuyerType? = null

      // Looping continues until selectName returns an index outside 0 to 11, and only then is the
      // object built.
      while (true) {
        // A name that appears twice is read twice, and the later value overwrites the earlier one.
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> companyName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> phoneNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> country = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> postalCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> line1 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> line2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> vatNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() turns a JSON null into a null buyerType instead of passing it to the enum
          // adapter.
          11 -> buyerType = BuyerType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // All twelve values are passed by name, so the constructor's parameter order does not matter
      // here.
      return com.galvoto.fragment.PaymentBillingAddressFragment(
        companyName = companyName,
        firstName = firstName,
        lastName = lastName,
        phoneNumber = phoneNumber,
        city = city,
        country = country,
        postalCode = postalCode,
        line1 = line1,
        line2 = line2,
        state = state,
        vatNumber = vatNumber,
        buyerType = buyerType
      )
    }

    /**
     * Every name is written even when its value is null, so the output always carries all twelve
     * keys.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: com.galvoto.fragment.PaymentBillingAddressFragment) {
      writer.name("companyName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.companyName)
      writer.name("firstName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
      writer.name("lastName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
      writer.name("phoneNumber")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)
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
      writer.name("vatNumber")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.vatNumber)
      writer.name("buyerType")
      // Written last, matching its last place in RESPONSE_NAMES.
      BuyerType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.buyerType)
    }
  }
}
