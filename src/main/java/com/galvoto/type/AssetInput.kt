/*
 * Wraps one optional FileInput; marshaller() writes it through InputV2, which writes nested maps
 * as nested objects.
 */
package com.galvoto.type

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo3.api.Optional
import com.galvoto.type.adapter.AssetInput_InputAdapter

data class AssetInput(
  val `file`: Optional<FileInput?> = Optional.Absent,
) {
  fun marshaller(): InputFieldMarshaller = InputV2.marshaller(this, AssetInput_InputAdapter)
}
