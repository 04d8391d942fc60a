/*
 * Converts the cart payment fragment between Apollo JSON and its Kotlin model. The
 * CartPaymentFragment adapter reads id, code and reason as strings, decodes status through
 * PaymentStatus_ResponseAdapter, and hands invoiceDetails to the nested InvoiceDetails adapter
 * through obj().nullable(). Each RESPONSE_NAMES list fixes the index that selectName returns for
 * each field, and toJson writes the same names in the same order.
 */
@file:Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
        "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName", "RedundantVisibilityModifier",
        "RedundantUnitReturnType", "RemoveRedundantQualifierName", "UnusedImport", "UNCHECKED_CAST", "DEPRECATION",
        "KotlinRedundantDiagnosticSuppress", "USELESS_CAST", "CAST_NEVER_SUCCEEDS", "UNUSED_VARIABLE")

package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.type.PaymentStatus
import com.galvoto.type.adapter.PaymentStatus_ResponseAdapter

public object CartPaymentFragmentImpl_ResponseAdapter {
  /**
   * @return [CartPaymentFragment] fragment object filled from the Json [reader].
   */
  public object CartPaymentFragment : Adapter<com.galvoto.fragment.CartPaymentFragment> {
    /**
     * Positions 0 to 4 must line up with the when branches below, and an index outside that range
     * ends reading.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "status", "code", "reason", "invoiceDetails")

    /**
     * Expects the reader to be inside an already opened object, since it never calls beginObject,
     * and any field not present stays null. For
     * {"id":"p1","status":null,"invoiceDetails":{"invoiceId":"i9"}} the result has id "p1", a null
     * status, code and reason, and invoiceDetails with invoiceId "i9" and a null
     * encryptedInvoiceId.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.CartPaymentFragment {
      var id: String? = null
      var status: PaymentStatus? = null
      var code: String? = null
      var reason: String? = null
      var invoiceDetails: com.galvoto.fragment.CartPaymentFragment.InvoiceDetails? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The enum value is decoded by PaymentStatus_ResponseAdapter, and nullable() lets a JSON
          // null status become null.
          1 -> status = PaymentStatus_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          2 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> reason = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> invoiceDetails = InvoiceDetails.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return com.galvoto.fragment.CartPaymentFragment(
        id = id,
        status = status,
        code = code,
        reason = reason,
        invoiceDetails = invoiceDetails
      )
    }

    /**
     * Writes all five names even when their values are null, so the output always carries the full
     * field set in RESPONSE_NAMES order. invoiceDetails is written as a nested object or as null.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galvoto.fragment.CartPaymentFragment
    ) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("status")
      PaymentStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.status)
      writer.name("code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
      writer.name("reason")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.reason)
      writer.name("invoiceDetails")
      InvoiceDetails.obj().nullable().toJson(writer, customScalarAdapters,
          value.invoiceDetails)
    }
  }

  /**
   * @return [InvoiceDetails] object filled from the Json [reader].
   */
  public object InvoiceDetails : Adapter<com.galvoto.fragment.CartPaymentFragment.InvoiceDetails> {
    public val RESPONSE_NAMES: List<String> = listOf("invoiceId", "encryptedInvoiceId")

    /**
     * Reads both ids as plain nullable strings. The two are independent, so either may be null
     * while the other is set.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.CartPaymentFragment.InvoiceDetails {
      var invoiceId: String? = null
      var encryptedInvoiceId: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> invoiceId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> encryptedInvoiceId = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return com.galvoto.fragment.CartPaymentFragment.InvoiceDetails(
        invoiceId = invoiceId,
        encryptedInvoiceId = encryptedInvoiceId
      )
    }

    /**
     * Writes the two ids in the same order as RESPONSE_NAMES, with a JSON null for any absent
     * value.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galvoto.fragment.CartPaymentFragment.InvoiceDetails
    ) {
      writer.name("invoiceId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.invoiceId)
      writer.name("encryptedInvoiceId")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.encryptedInvoiceId)
    }
  }
}
