/*
 * Maps PaymentAccountFragment and its nested types to and from JSON, with one Adapter object per
 * data class. Reading descends Account, then Payments, then each provider, with each adapter
 * collecting its keys into nullable locals before building its object. No field is forced with !!,
 * so absent or null keys become nulls, never exceptions. Writing descends the same way and always
 * writes every key, nulls included. None of these adapters rewinds, so unlike the paged fragments
 * they use obj() without buffering.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PaymentAccountFragmentImpl_ResponseAdapter {
  object PaymentAccountFragment : Adapter<com.galvoto.fragment.PaymentAccountFragment> {
    /**
     * fromJson's when branches use these positions: canEnableGalvoToPay is 0 and account is 1.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "canEnableGalvoToPay",
      "account"
    )

    /**
     * Both holders start as null and are only replaced when their key appears, so an empty JSON
     * object yields a PaymentAccountFragment with both fields null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.PaymentAccountFragment {
      var _canEnableGalvoToPay: Boolean? = null
      var _account: com.galvoto.fragment.PaymentAccountFragment.Account? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableBooleanAdapter turns a JSON null into a Kotlin null, so explicit null and a
          // missing key give the same result.
          0 -> _canEnableGalvoToPay = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // Account is read with obj() and no buffering, because neither it nor the adapters below
          // it call rewind.
          1 -> _account = Account.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Nothing is unwrapped with !!, which matches the all-nullable data classes, so no missing
      // field makes this throw.
      return com.galvoto.fragment.PaymentAccountFragment(
        canEnableGalvoToPay = _canEnableGalvoToPay,
        account = _account
      )
    }

    /**
     * Both keys are always written. A null account becomes a JSON null through the nullable
     * wrapper.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.PaymentAccountFragment,
    ) {
      writer.name("canEnableGalvoToPay")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.canEnableGalvoToPay)

      writer.name("account")
      Account.obj().nullable().toJson(writer, customScalarAdapters, value.account)
    }
  }

  /**
   * GalvotoPay, Paypal and Stripe read and write the same two keys in the same way, and differ
   * only in the data class they build.
   */
  object GalvotoPay : Adapter<com.galvoto.fragment.PaymentAccountFragment.GalvotoPay> {
    val RESPONSE_NAMES: List<String> = listOf(
      "connected",
      "warnings"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.PaymentAccountFragment.GalvotoPay {
      var _connected: Boolean? = null
      var _warnings: List<String?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _connected = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // The element adapter is nullable and the list is wrapped in nullable, giving
          // List<String?>?. For example, a warnings value of [null, "x"] keeps both entries, and
          // JSON null gives a null list.
          1 -> _warnings = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An object with only connected set, for example true, produces connected true and warnings
      // null.
      return com.galvoto.fragment.PaymentAccountFragment.GalvotoPay(
        connected = _connected,
        warnings = _warnings
      )
    }

    /**
     * connected and warnings are always written in this order, each as JSON null when unset.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.PaymentAccountFragment.GalvotoPay,
    ) {
      writer.name("connected")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.connected)

      writer.name("warnings")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.warnings)
    }
  }

  /**
   * Works like GalvotoPay: a missing connected or warnings stays null, and a repeated key keeps
   * its last value.
   */
  object Paypal : Adapter<com.galvoto.fragment.PaymentAccountFragment.Paypal> {
    val RESPONSE_NAMES: List<String> = listOf(
      "connected",
      "warnings"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.PaymentAccountFragment.Paypal {
      var _connected: Boolean? = null
      var _warnings: List<String?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _connected = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _warnings = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.galvoto.fragment.PaymentAccountFragment.Paypal(
        connected = _connected,
        warnings = _warnings
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.PaymentAccountFragment.Paypal,
    ) {
      writer.name("connected")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.connected)

      writer.name("warnings")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.warnings)
    }
  }

  /**
   * Same two-key shape as Paypal. Any selectName result other than 0 or 1 ends the loop and
   * returns what was collected so far.
   */
  object Stripe : Adapter<com.galvoto.fragment.PaymentAccountFragment.Stripe> {
    val RESPONSE_NAMES: List<String> = listOf(
      "connected",
      "warnings"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.PaymentAccountFragment.Stripe {
      var _connected: Boolean? = null
      var _warnings: List<String?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _connected = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _warnings = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.galvoto.fragment.PaymentAccountFragment.Stripe(
        connected = _connected,
        warnings = _warnings
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.PaymentAccountFragment.Stripe,
    ) {
      writer.name("connected")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.connected)

      writer.name("warnings")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.warnings)
    }
  }

  /**
   * Each provider key delegates to its own adapter wrapped in obj().nullable(), so any provider
   * can be null independently of the others.
   */
  object Payments : Adapter<com.galvoto.fragment.PaymentAccountFragment.Payments> {
    val RESPONSE_NAMES: List<String> = listOf(
      "galvotoPay",
      "paypal",
      "stripe"
    )

    /**
     * For example, {"paypal":{"connected":true}} gives paypal with connected true, and leaves
     * galvotoPay and stripe null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.PaymentAccountFragment.Payments {
      var _galvotoPay: com.galvoto.fragment.PaymentAccountFragment.GalvotoPay? = null
      var _paypal: com.galvoto.fragment.PaymentAccountFragment.Paypal? = null
      var _stripe: com.galvoto.fragment.PaymentAccountFragment.Stripe? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _galvotoPay = GalvotoPay.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _paypal = Paypal.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> _stripe = Stripe.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.galvoto.fragment.PaymentAccountFragment.Payments(
        galvotoPay = _galvotoPay,
        paypal = _paypal,
        stripe = _stripe
      )
    }

    /**
     * The three provider keys are written in RESPONSE_NAMES order: galvotoPay, then paypal, then
     * stripe. A missing provider is written as JSON null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.PaymentAccountFragment.Payments,
    ) {
      writer.name("galvotoPay")
      GalvotoPay.obj().nullable().toJson(writer, customScalarAdapters, value.galvotoPay)

      writer.name("paypal")
      Paypal.obj().nullable().toJson(writer, customScalarAdapters, value.paypal)

      writer.name("stripe")
      Stripe.obj().nullable().toJson(writer, customScalarAdapters, value.stripe)
    }
  }

  /**
   * Account has a single key, and the when branch index 0 refers to it.
   */
  object Account : Adapter<com.galvoto.fragment.PaymentAccountFragment.Account> {
    val RESPONSE_NAMES: List<String> = listOf(
      "payments"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.PaymentAccountFragment.Account {
      var _payments: com.galvoto.fragment.PaymentAccountFragment.Payments? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Payments is the next level down. A null or absent payments object leaves Account with
          // payments null.
          0 -> _payments = Payments.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.galvoto.fragment.PaymentAccountFragment.Account(
        payments = _payments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.PaymentAccountFragment.Account,
    ) {
      writer.name("payments")
      // Writes payments through the same nullable object adapter used for reading, so a null
      // Payments round-trips as JSON null.
      Payments.obj().nullable().toJson(writer, customScalarAdapters, value.payments)
    }
  }
}
