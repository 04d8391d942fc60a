/*
 * Describes an image input with four optional fields and builds its marshaller from this instance
 * and its input adapter.
 */
package com.galvoto.type

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo3.api.Optional
import kotlin.Long
import com.galvoto.type.adapter.ImageInput_InputAdapter

/**
 * Absent defaults leave a field unset, which Optional keeps distinct from Present(null).
 */
data class ImageInput(
  val assetId: Optional<String?> = Optional.Absent,
  val contentType: Optional<String?> = Optional.Absent,
  val name: Optional<String?> = Optional.Absent,
  val timestamp: Optional<Long?> = Optional.Absent
) {
  fun marshaller(): InputFieldMarshaller = InputV2.marshaller(this, ImageInput_InputAdapter)
}
