/*
 * Holds an activity input with five optional fields, each Absent by default; marshaller() hands it
 * to InputV2 with ActivityInput_InputAdapter so Apollo 2 operations can write it.
 */
package com.galvoto.type

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo3.api.Optional
import com.galvoto.type.adapter.ActivityInput_InputAdapter

data class ActivityInput(
  val itemId: Optional<String?> = Optional.Absent,
  val position: Optional<Int?> = Optional.Absent,
  val queryId: Optional<String?> = Optional.Absent,
  val type: Optional<Action?> = Optional.Absent,
  val userId: Optional<String?> = Optional.Absent,
) {
  fun marshaller(): InputFieldMarshaller = InputV2.marshaller(this, ActivityInput_InputAdapter)
}
