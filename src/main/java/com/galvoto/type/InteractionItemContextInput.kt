/*
 * Holds one optional isSponsored flag; marshaller() writes it through InputV2, which sends a
 * Boolean value as a boolean.
 */
package com.galvoto.type

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo3.api.Optional
import com.galvoto.type.adapter.InteractionItemContextInput_InputAdapter

data class InteractionItemContextInput(
  val isSponsored: Optional<Boolean?> = Optional.Absent,
) {
  fun marshaller(): InputFieldMarshaller = InputV2.marshaller(this, InteractionItemContextInput_InputAdapter)
}
