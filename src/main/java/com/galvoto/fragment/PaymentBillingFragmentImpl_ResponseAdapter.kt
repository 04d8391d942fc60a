/*
 * Converts the payment billing fragment between Apollo JSON readers and writers and its Kotlin
 * model classes. PaymentBillingFragment reads an optional shopper, Shopper reads an optional
 * address and an optional email, and Address reads its __typename before rewinding so the address
 * fragment adapter can parse the same object. Each read loop collects known keys until selectName
 * returns an index outside its RESPONSE_NAMES list. Writing mirrors reading, emitting each field
 * name before its value.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
        "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
        "RedundantVisibilityModifier", "PrivatePropertyName", "UNUSED_PARAMETER", "LocalVariableName",
        "CanBeVal", "PropertyName", "EnumEntryName", "ClassName", "FunctionName", "SimpleRedundantLet",
        "UNUSED_ANONYMOUS_PARAMETER", "PropertyName", "RemoveExplicitTypeArguments",
        "ClassName")
public object PaymentBillingFragmentImpl_ResponseAdapter {
  /**
   * Builds an Address from two passes over one JSON object: first its __typename, then the
   * embedded address fragment.
   */
  public object Address : Adapter<com.galvoto.fragment.PaymentBillingFragment.Address> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.PaymentBillingFragment.Address {
      var __typename: String? = null
      while (true) {
        // selectName gives the position of the next key in RESPONSE_NAMES, so 0 means
        // "__typename"; any other result ends this first pass.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The address fragment is read from the same object, so start over from its beginning
      reader.rewind()
      val paymentBillingAddressFragment = PaymentBillingAddressFragmentImpl_ResponseAdapter.PaymentBillingAddressFragment.fromJson(reader, customScalarAdapters)

      // The non-null assertion throws when the object carried no __typename key.
      return com.galvoto.fragment.PaymentBillingFragment.Address(
        __typename = __typename!!,
        paymentBillingAddressFragment = paymentBillingAddressFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galvoto.fragment.PaymentBillingFragment.Address) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields are written straight into the current object with no name of their
      // own, matching how fromJson reads them from the shared object.
      PaymentBillingAddressFragmentImpl_ResponseAdapter.PaymentBillingAddressFragment.toJson(writer, customScalarAdapters, value.paymentBillingAddressFragment)
    }
  }

  public object PaymentBillingFragment : Adapter<com.galvoto.fragment.PaymentBillingFragment> {
    public val RESPONSE_NAMES: List<String> = listOf("shopper")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.PaymentBillingFragment {
      var shopper: com.galvoto.fragment.PaymentBillingFragment.Shopper? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() reads Shopper as a nested object, and nullable() turns a JSON null into a null
          // shopper.
          0 -> shopper = Shopper.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without a "shopper" key also leaves shopper null.
      return com.galvoto.fragment.PaymentBillingFragment(
        shopper = shopper
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galvoto.fragment.PaymentBillingFragment) {
      writer.name("shopper")
      Shopper.obj().nullable().toJson(writer, customScalarAdapters, value.shopper)

    }
  }

  public object Shopper : com.apollographql.apollo3.api.Adapter<com.galvoto.fragment.PaymentBillingFragment.Shopper> {
    public val RESPONSE_NAMES: List<String> = listOf("address", "email")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.PaymentBillingFragment.Shopper {
      var address: com.galvoto.fragment.PaymentBillingFragment.Address? = null
      var email: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the address object so that Address.fromJson can rewind within it; a
          // JSON null still gives a null address.
          0 -> address = Address.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Keys missing from the response leave address or email null.
      return com.galvoto.fragment.PaymentBillingFragment.Shopper(address = address, email = email)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.PaymentBillingFragment.Shopper,
    ) {
      // A null address or email is written as a JSON null rather than being left out.
      writer.name("address")
      Address.obj(true).nullable().toJson(writer, customScalarAdapters, value.address)

      writer.name("email")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)

    }
  }
}
