/*
 * Converts cart payment-method data between JSON and Kotlin objects, with one adapter object for
 * each nested type. CartPaymentMethodsFragment is the entry point. Its fromJson reads the
 * top-level keys and hands nested objects to PaypalMultiPartyCheckout (which uses ClientDetails)
 * and to WalletCheckout (which uses AmountAvailable). Every fromJson keeps a null local for each
 * field, fills it when that key comes up, and builds the data class once the key loop ends. Every
 * toJson walks the same tree, writing each name just before its value.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.type.CurrencyCode
import com.galvoto.type.adapter.CurrencyCode_ResponseAdapter

object CartPaymentMethodsFragmentImpl_ResponseAdapter {
  object CartPaymentMethodsFragment: Adapter<com.galvoto.fragment.CartPaymentMethodsFragment> {
    /**
     * Order matters because selectName returns the position in this list, so 0 is id and 4 is
     * currency, matching the branches below; reordering one without the other puts values into the
     * wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "paypalMultiPartyCheckout", "walletCheckout", "v2SessionId", "currency")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.CartPaymentMethodsFragment {
      // Each local starts null and stays null if its key never appears, so a missing key and an
      // explicit JSON null give the same result.
      var id: String? = null
      var paypalMultiPartyCheckout: com.galvoto.fragment.CartPaymentMethodsFragment.PaypalMultiPartyCheckout? = null
      var walletCheckout: com.galvoto.fragment.CartPaymentMethodsFragment.WalletCheckout? = null
      var v2SessionId: String? = null
      var currency: CurrencyCode? = null

      // The loop runs until selectName gives a value outside 0..4; for example, the key
      // walletCheckout yields 2 and is read by WalletCheckout.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj() consumes the braces of the nested object, and nullable() turns a JSON null into
          // a null field.
          1 -> paypalMultiPartyCheckout = PaypalMultiPartyCheckout.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> walletCheckout = WalletCheckout.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> v2SessionId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // currency goes through the CurrencyCode type adapter rather than a plain string
          // adapter.
          4 -> currency = CurrencyCode_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galvoto.fragment.CartPaymentMethodsFragment(
        id = id,
        paypalMultiPartyCheckout = paypalMultiPartyCheckout,
        walletCheckout = walletCheckout,
        v2SessionId = v2SessionId,
        currency = currency
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.CartPaymentMethodsFragment
    ) {
      // Writes all five fields in RESPONSE_NAMES order; null values are written as JSON null under
      // their key rather than left out.
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("paypalMultiPartyCheckout")
      PaypalMultiPartyCheckout.obj().nullable().toJson(writer, customScalarAdapters, value.paypalMultiPartyCheckout)
      writer.name("walletCheckout")
      WalletCheckout.obj().nullable().toJson(writer, customScalarAdapters, value.walletCheckout)
      writer.name("v2SessionId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.v2SessionId)
      writer.name("currency")
      CurrencyCode_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.currency)
    }
  }

  object PaypalMultiPartyCheckout: Adapter<com.galvoto.fragment.CartPaymentMethodsFragment.PaypalMultiPartyCheckout> {
    val RESPONSE_NAMES: List<String> = listOf("enabled", "clientDetails")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.CartPaymentMethodsFragment.PaypalMultiPartyCheckout {
      var enabled: Boolean? = null
      var clientDetails: com.galvoto.fragment.CartPaymentMethodsFragment.ClientDetails? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> enabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // clientDetails is itself an object, so its parsing is handed to ClientDetails.
          1 -> clientDetails = ClientDetails.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galvoto.fragment.CartPaymentMethodsFragment.PaypalMultiPartyCheckout(
        enabled = enabled,
        clientDetails = clientDetails
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.CartPaymentMethodsFragment.PaypalMultiPartyCheckout
    ) {
      writer.name("enabled")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
      writer.name("clientDetails")
      ClientDetails.obj().nullable().toJson(writer, customScalarAdapters, value.clientDetails)
    }
  }

  object ClientDetails: Adapter<com.galvoto.fragment.CartPaymentMethodsFragment.ClientDetails> {
    val RESPONSE_NAMES: List<String> = listOf("clientId", "merchantIds")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.CartPaymentMethodsFragment.ClientDetails {
      var clientId: String? = null
      // Both the list and its entries may be null, so ["a", null] is kept as two entries with the
      // second one null.
      var merchantIds: List<String?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> clientId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // list() reads the JSON array one element at a time with NullableStringAdapter, and the
          // outer nullable() lets the whole array be null.
          1 -> merchantIds = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galvoto.fragment.CartPaymentMethodsFragment.ClientDetails(
        clientId = clientId,
        merchantIds = merchantIds
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.CartPaymentMethodsFragment.ClientDetails
    ) {
      writer.name("clientId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.clientId)
      writer.name("merchantIds")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.merchantIds)
    }
  }

  object WalletCheckout: Adapter<com.galvoto.fragment.CartPaymentMethodsFragment.WalletCheckout> {
    val RESPONSE_NAMES: List<String> = listOf("enabled", "amountAvailable")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.CartPaymentMethodsFragment.WalletCheckout {
      var enabled: Boolean? = null
      var amountAvailable: com.galvoto.fragment.CartPaymentMethodsFragment.AmountAvailable? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> enabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // Passing true buffers the nested object, so the reader.rewind() inside
          // AmountAvailable.fromJson can read it a second time.
          1 -> amountAvailable = AmountAvailable.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galvoto.fragment.CartPaymentMethodsFragment.WalletCheckout(
        enabled = enabled,
        amountAvailable = amountAvailable
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.CartPaymentMethodsFragment.WalletCheckout
    ) {
      writer.name("enabled")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
      writer.name("amountAvailable")
      AmountAvailable.obj(true).nullable().toJson(writer, customScalarAdapters, value.amountAvailable)
    }
  }

  object AmountAvailable: Adapter<com.galvoto.fragment.CartPaymentMethodsFragment.AmountAvailable> {
    /**
     * Only __typename is matched here; the other keys of the object are left for MoneyFragment.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.CartPaymentMethodsFragment.AmountAvailable {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter is the non-null string adapter, so a JSON null here does not yield a
          // null value.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the MoneyFragment fields
      reader.rewind()
      // After the rewind, MoneyFragment reads the same object from its first key, so both adapters
      // see every field; without the rewind the reader would already be at the end of the object.
      val moneyFragment = MoneyFragmentImpl_ResponseAdapter.MoneyFragment.fromJson(reader, customScalarAdapters)
      // __typename!! throws if the object had no __typename key, because the local would still be
      // null.
      return com.galvoto.fragment.CartPaymentMethodsFragment.AmountAvailable(
        __typename = __typename!!,
        moneyFragment = moneyFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.CartPaymentMethodsFragment.AmountAvailable
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // MoneyFragment's fields go into the same JSON object right after __typename, with no nested
      // object, matching how fromJson read both from one object.
      MoneyFragmentImpl_ResponseAdapter.MoneyFragment.toJson(writer, customScalarAdapters, value.moneyFragment)
    }
  }
}
