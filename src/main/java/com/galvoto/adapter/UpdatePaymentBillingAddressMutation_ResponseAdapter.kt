/*
 * Converts the JSON reply of the payment billing-address mutation, whose top-level field is
 * updateShopper, to and from its Kotlin model. Data reads that field as a buffered, nullable
 * object and hands it to UpdateShopper. UpdateShopper pulls out __typename, rewinds, and lets the
 * payment-billing fragment adapter read the same object, then builds one model holding both.
 * toJson writes __typename and then the fragment's fields into the same object, in that order.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.UpdatePaymentBillingAddressMutation
import com.galvoto.fragment.PaymentBillingFragmentImpl_ResponseAdapter

object UpdatePaymentBillingAddressMutation_ResponseAdapter {

  object Data : Adapter<UpdatePaymentBillingAddressMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "updateShopper"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdatePaymentBillingAddressMutation.Data {
      // Remains null when updateShopper is absent or JSON null; Data is still built in both cases.
      var _updateShopper: UpdatePaymentBillingAddressMutation.UpdateShopper? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _updateShopper = UpdateShopper.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdatePaymentBillingAddressMutation.Data(
        updateShopper = _updateShopper
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdatePaymentBillingAddressMutation.Data) {
      writer.name("updateShopper")
      // Uses the same obj(true).nullable() chain as fromJson so the written JSON reads back into
      // an equal model.
      UpdateShopper.obj(true).nullable().toJson(writer, customScalarAdapters, value.updateShopper)
    }
  }

  object UpdateShopper : Adapter<UpdatePaymentBillingAddressMutation.UpdateShopper> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Called once per non-null updateShopper object. The reader it gets supports rewind because
     * Data wrapped this adapter with obj(true).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdatePaymentBillingAddressMutation.UpdateShopper {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment fields
      reader.rewind()
      val paymentBillingFragment = PaymentBillingFragmentImpl_ResponseAdapter.PaymentBillingFragment.fromJson(reader, customScalarAdapters)

      // __typename!! throws if the object had no __typename field.
      return UpdatePaymentBillingAddressMutation.UpdateShopper(
        __typename = __typename!!,
        paymentBillingFragment = paymentBillingFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdatePaymentBillingAddressMutation.UpdateShopper) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the open object after __typename, adding no nested key.
      PaymentBillingFragmentImpl_ResponseAdapter.PaymentBillingFragment.toJson(writer, customScalarAdapters, value.paymentBillingFragment)
    }
  }
}
