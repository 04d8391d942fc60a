/*
 * Holds six optional image-size strings as a GraphQL input object. Its marshaller checks each
 * Input's defined flag, so only fields the caller set are written and absent ones are left out of
 * the request entirely.
 */
package com.galvoto.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class ImageSizeSetInput(
  val large: Input<String> = Input.absent(),
  val medium: Input<String> = Input.absent(),
  val mini: Input<String> = Input.absent(),
  val original: Input<String> = Input.absent(),
  val small: Input<String> = Input.absent(),
  val xlarge: Input<String> = Input.absent()
) : InputType {
  /**
   * The field names written here are fixed string literals, so renaming a property does not change
   * the name sent.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (large.defined) {
      writer.writeString("large", large.value)
    }
    if (medium.defined) {
      writer.writeString("medium", medium.value)
    }
    if (mini.defined) {
      writer.writeString("mini", mini.value)
    }
    if (original.defined) {
      writer.writeString("original", original.value)
    }
    if (small.defined) {
      writer.writeString("small", small.value)
    }
    if (xlarge.defined) {
      writer.writeString("xlarge", xlarge.value)
    }
  }
}
