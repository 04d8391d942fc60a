/*
 * Converts the account fragment of a GraphQL response between JSON and its Kotlin data classes,
 * with one Apollo adapter object per nested selection. Each fromJson walks the fields of the
 * current JSON object, decodes each recognised name into a local variable, and then builds the
 * data class from those locals. Each toJson writes the same names back in a fixed order. The
 * Preferences and PhoneNumber adapters read `__typename`, rewind the reader, and then parse the
 * same object again with a separate fragment adapter. For that reason they are wrapped with
 * `obj(true)` wherever they are used.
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
import com.galvoto.type.AccountRole
import com.galvoto.type.AccountStatus
import com.galvoto.type.MfaType
import com.galvoto.type.SubscriptionPlan
import com.galvoto.type.adapter.AccountRole_ResponseAdapter
import com.galvoto.type.adapter.AccountStatus_ResponseAdapter
import com.galvoto.type.adapter.MfaType_ResponseAdapter
import com.galvoto.type.adapter.SubscriptionPlan_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "IncorrectFormatting",
    "CanBeVal", "ClassName", "REDUNDANT_PROJECTION", "REDUNDANT_NULLABLE", "unused")
object AccountFragmentImpl_ResponseAdapter {
  object AccountFragment : Adapter<com.galvoto.fragment.AccountFragment> {
    /**
     * Position in this list is the index that `selectName` returns, and that index picks the
     * `when` branch in fromJson. For example, "email" is at index 2 and so lands in `_email`.
     * Reordering or inserting names here without renumbering the branches would put values into
     * the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "username",
        "mfaType",
        "email",
        "phoneNumber",
        "verified",
        "role",
        "status",
        "subscriptionPlan",
        "subscriptions",
        "canAddCollab",
        "paymentAccount",
        "preferences",
        "voloco"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.AccountFragment {
      // Every local starts as null, so a field that never appears in the JSON object ends up null
      // in the result rather than failing.
      var _username: String? = null
      var _mfaType: MfaType? = null
      var _email: String? = null
      var _phoneNumber: com.galvoto.fragment.AccountFragment.PhoneNumber? = null
      var _verified: Boolean? = null
      var _role: AccountRole? = null
      var _status: AccountStatus? = null
      var _subscriptionPlan: SubscriptionPlan? = null
      var _subscriptions: List<String?>? = null
      var _canAddCollab: Boolean? = null
      var _paymentAccount: com.galvoto.fragment.AccountFragment.PaymentAccount? = null
      var _preferences: com.galvoto.fragment.AccountFragment.Preferences? = null
      var _voloco: com.galvoto.fragment.AccountFragment.Voloco? = null
      // The loop continues only while `selectName` returns 0–12. Any other value breaks out and
      // the object is built from whatever has been read so far.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _username = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _mfaType = MfaType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          2 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // `obj(true)` is passed because the PhoneNumber adapter calls `reader.rewind()`, which
          // needs the object buffered so it can be read a second time. Preferences on the
          // `_preferences` branch is wrapped the same way, while the other nested objects use
          // plain `obj()`.
          3 -> _phoneNumber = PhoneNumber.obj(true).nullable().fromJson(reader, customScalarAdapters)
          4 -> _verified = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> _role = AccountRole_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          6 -> _status = AccountStatus_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          7 -> _subscriptionPlan = SubscriptionPlan_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // Both the list itself and each of its elements may be null, so `[null, "a"]` decodes to
          // a two-element list with a null first entry.
          8 -> _subscriptions = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          9 -> _canAddCollab = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          10 -> _paymentAccount = PaymentAccount.obj().nullable().fromJson(reader, customScalarAdapters)
          11 -> _preferences = Preferences.obj(true).nullable().fromJson(reader, customScalarAdapters)
          12 -> _voloco = Voloco.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The arguments are positional and must follow the data class constructor's parameter order,
      // not the order the fields arrived in the JSON.
      return com.galvoto.fragment.AccountFragment(
        _username,
        _mfaType,
        _email,
        _phoneNumber,
        _verified,
        _role,
        _status,
        _subscriptionPlan,
        _subscriptions,
        _canAddCollab,
        _paymentAccount,
        _preferences,
        _voloco
      )
    }

    /**
     * Writes all thirteen names in a fixed order, and a null value is written as JSON null rather
     * than omitted. This method only writes the fields; the opening and closing of the object is
     * handled by whatever `obj()` wrapper invokes this adapter.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galvoto.fragment.AccountFragment) {
      writer.name("username")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.username)

      writer.name("mfaType")
      MfaType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.mfaType)

      writer.name("email")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)

      writer.name("phoneNumber")
      PhoneNumber.obj(true).nullable().toJson(writer, customScalarAdapters, value.phoneNumber)

      writer.name("verified")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.verified)

      writer.name("role")
      AccountRole_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.role)

      writer.name("status")
      AccountStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.status)

      writer.name("subscriptionPlan")
      SubscriptionPlan_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.subscriptionPlan)

      writer.name("subscriptions")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.subscriptions)

      writer.name("canAddCollab")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.canAddCollab)

      writer.name("paymentAccount")
      PaymentAccount.obj().nullable().toJson(writer, customScalarAdapters, value.paymentAccount)

      writer.name("preferences")
      Preferences.obj(true).nullable().toJson(writer, customScalarAdapters, value.preferences)

      writer.name("voloco")
      Voloco.obj().nullable().toJson(writer, customScalarAdapters, value.voloco)
    }
  }

  /**
   * Decodes the payment sub-object. Each of its two providers is independently nullable, so both,
   * either or neither may be present.
   */
  object PaymentAccount : Adapter<com.galvoto.fragment.AccountFragment.PaymentAccount> {
    val RESPONSE_NAMES: List<String> = listOf(
        "paypal",
        "stripe"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.AccountFragment.PaymentAccount {
      var _paypal: com.galvoto.fragment.AccountFragment.Paypal? = null
      var _stripe: com.galvoto.fragment.AccountFragment.Stripe? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _paypal = Paypal.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _stripe = Stripe.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galvoto.fragment.AccountFragment.PaymentAccount(
        _paypal,
        _stripe
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galvoto.fragment.AccountFragment.PaymentAccount) {
      writer.name("paypal")
      Paypal.obj().nullable().toJson(writer, customScalarAdapters, value.paypal)

      writer.name("stripe")
      Stripe.obj().nullable().toJson(writer, customScalarAdapters, value.stripe)
    }
  }

  object Preferences : Adapter<com.galvoto.fragment.AccountFragment.Preferences> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    /**
     * Reads only `__typename` in the first pass; every other name ends the loop.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.AccountFragment.Preferences {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding returns to the start of the buffered object so the preferences fragment adapter
      // can read its own fields from the same JSON. Without this step the fragment would start
      // from wherever the first pass stopped.
      reader.rewind()
      val accountPreferencesFragment = AccountPreferencesFragmentImpl_ResponseAdapter.AccountPreferencesFragment.fromJson(reader, customScalarAdapters)

      // `!!` makes a missing or null `__typename` throw a NullPointerException, because
      // `StringAdapter` rather than a nullable adapter is used for this field.
      return com.galvoto.fragment.AccountFragment.Preferences(
        __typename!!, 
      
      accountPreferencesFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galvoto.fragment.AccountFragment.Preferences) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment adapter writes its fields into the same JSON object right after `__typename`,
      // without a nested object of its own. This mirrors how fromJson reads both from one object.
      AccountPreferencesFragmentImpl_ResponseAdapter.AccountPreferencesFragment.toJson(writer, customScalarAdapters, value.accountPreferencesFragment)
    }
  }

  object PhoneNumber : Adapter<com.galvoto.fragment.AccountFragment.PhoneNumber> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    /**
     * Follows the same two-pass pattern as Preferences. It first reads `__typename`, then rewinds
     * and lets the phone fragment adapter parse the same object, so it depends on the buffered
     * `obj(true)` wrapper used by the parent.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.AccountFragment.PhoneNumber {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val phoneFragment = PhoneFragmentImpl_ResponseAdapter.PhoneFragment.fromJson(reader, customScalarAdapters)

      // Throws if `__typename` was absent, as in Preferences. The phone fragment is always present
      // in the result because it is parsed from the same object.
      return com.galvoto.fragment.AccountFragment.PhoneNumber(
        __typename!!, 
      
      phoneFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galvoto.fragment.AccountFragment.PhoneNumber) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      PhoneFragmentImpl_ResponseAdapter.PhoneFragment.toJson(writer, customScalarAdapters, value.phoneFragment)
    }
  }

  /**
   * Has the same single `connected` field and the same handling as Stripe. An absent or null value
   * gives `connected == null`.
   */
  object Paypal : Adapter<com.galvoto.fragment.AccountFragment.Paypal> {
    val RESPONSE_NAMES: List<String> = listOf(
        "connected"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.AccountFragment.Paypal {
      var _connected: Boolean? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _connected = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galvoto.fragment.AccountFragment.Paypal(
        _connected
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galvoto.fragment.AccountFragment.Paypal) {
      writer.name("connected")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.connected)
    }
  }

  object Stripe : Adapter<com.galvoto.fragment.AccountFragment.Stripe> {
    val RESPONSE_NAMES: List<String> = listOf(
        "connected"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.AccountFragment.Stripe {
      var _connected: Boolean? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _connected = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galvoto.fragment.AccountFragment.Stripe(
        _connected
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galvoto.fragment.AccountFragment.Stripe) {
      writer.name("connected")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.connected)
    }
  }

  /**
   * Holds only an optional `id`, which is written back as JSON null when it is null.
   */
  object Voloco : Adapter<com.galvoto.fragment.AccountFragment.Voloco> {
    val RESPONSE_NAMES: List<String> = listOf(
        "id"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.AccountFragment.Voloco {
      var _id: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galvoto.fragment.AccountFragment.Voloco(
        _id
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galvoto.fragment.AccountFragment.Voloco) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
