/*
 * Holds an optional first name, last name and pro society; marshaller() sends only the present
 * fields through InputV2 for Apollo 2 operations.
 */
package com.galvoto.type

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo3.api.Optional
import com.galvoto.type.adapter.DetailsInput_InputAdapter

data class DetailsInput(
  val firstName: Optional<String?> = Optional.Absent,
  val lastName: Optional<String?> = Optional.Absent,
  val proSociety: Optional<String?> = Optional.Absent,
) {
  fun marshaller(): InputFieldMarshaller = InputV2.marshaller(this, DetailsInput_InputAdapter)
}
