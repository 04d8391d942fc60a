package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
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
     * The position of each name is the index that selectName returns, so the order here must match
     * the 0..11 branches in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "companyName", "firstName", "lastName", "phoneNumber", "city", "country", "postalCode",
      "line1", "line2", "state", "vatNumber", "buyerType"
    )

    /**
     * The reader must already be inside the JSON object, because this method never opens or closes
     * it. Any field that never appears in the object stays null.
     */
    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.PaymentBillingAddressFragment {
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

      while (true) {
        // Any result outside 0..11 ends the loop. The object is then built from whatever was read.
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> companyName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> firstName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> lastName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> phoneNumber = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> city = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> country = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> postalCode = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> line1 = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> line2 = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> state = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> vatNumber = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The nullable() wrapper lets a JSON null become a null buyerType rather than going to
          // the enum adapter.
          11 -> buyerType = BuyerType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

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
     * Every field is written, null ones included, in the same order as RESPONSE_NAMES. No object
     * is opened or closed, so the caller must do it.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: com.galvoto.fragment.PaymentBillingAddressFragment) {
      writer.name("companyName")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.companyName)
      writer.name("firstName")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
      writer.name("lastName")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
      writer.name("phoneNumber")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)
      writer.name("city")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)
      writer.name("country")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.country)
      writer.name("postalCode")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.postalCode)
      writer.name("line1")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.line1)
      writer.name("line2")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.line2)
      writer.name("state")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
      writer.name("vatNumber")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.vatNumber)
      writer.name("buyerType")
      BuyerType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.buyerType)
    }
  }
}
