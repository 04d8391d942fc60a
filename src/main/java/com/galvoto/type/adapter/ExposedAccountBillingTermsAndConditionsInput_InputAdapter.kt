/*
 * Writes an ExposedAccountBillingTermsAndConditionsInput as JSON name/value pairs for its three
 * optional Boolean flags; decoding is not supported and throws. Each flag appears only when it is
 * Optional.Present. The pairs are written without opening or closing braces, so the caller must
 * already have an object open.
 */
package com.galvoto.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.galvoto.type.ExposedAccountBillingTermsAndConditionsInput

object ExposedAccountBillingTermsAndConditionsInput_InputAdapter : Adapter<ExposedAccountBillingTermsAndConditionsInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExposedAccountBillingTermsAndConditionsInput {
    // Throws IllegalStateException on every call, since this adapter only writes.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ExposedAccountBillingTermsAndConditionsInput,
  ) {
    // A Present value may hold null; NullableBooleanAdapter then writes a JSON null after the
    // name.
    if (value.acceptsAtriseTerms is Optional.Present) {
      writer.name("acceptsAtriseTerms")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.acceptsAtriseTerms)
    }
    if (value.isLegalRepresentativeOfBusiness is Optional.Present) {
      writer.name("isLegalRepresentativeOfBusiness")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isLegalRepresentativeOfBusiness)
    }
    if (value.isTheBusinessTheBeneficialOwner is Optional.Present) {
      writer.name("isTheBusinessTheBeneficialOwner")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isTheBusinessTheBeneficialOwner)
    }
  }
}
