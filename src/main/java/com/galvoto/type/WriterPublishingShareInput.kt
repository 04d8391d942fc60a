/*
 * Builds an Apollo input object holding three optional Double shares for a writer. marshaller
 * writes each share only when its Input is defined, so an instance with every share absent writes
 * no fields at all.
 */
package com.galvoto.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class WriterPublishingShareInput(
  val beat: Input<kotlin.Double?> = Input.absent(),
  val beatWithChorus: Input<kotlin.Double?> = Input.absent(),
  val other: Input<kotlin.Double?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    if (beat.defined) { it.writeDouble("beat", beat.value) }
    if (beatWithChorus.defined) { it.writeDouble("beatWithChorus", beatWithChorus.value) }
    if (other.defined) { it.writeDouble("other", other.value) }
  }
}
