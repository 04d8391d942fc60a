/*
 * Describes an image file for a GraphQL input, and every field is optional and absent by default.
 * Its marshaller writes each defined field and hands the nested size set to that object's own
 * marshaller.
 */
package com.galvoto.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import kotlin.Long

data class ImageFileInput(
    val extId: Input<String> = Input.absent(),
    val externalUrl: Input<String> = Input.absent(),
    val height: Input<Long> = Input.absent(),
    val sizes: Input<ImageSizeSetInput> = Input.absent(),
    val width: Input<Long> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (extId.defined) {
      writer.writeString("extId", extId.value)
    }
    if (externalUrl.defined) {
      writer.writeString("externalUrl", externalUrl.value)
    }
    if (height.defined) {
      // height and width are Long values, written through the LONG custom scalar rather than as
      // plain numbers.
      writer.writeCustom("height", CustomType.LONG, height.value)
    }
    if (sizes.defined) {
      // The nested input is written through its own marshaller, and a defined null yields a null
      // marshaller.
      writer.writeObject("sizes", sizes.value?.marshaller())
    }
    if (width.defined) {
      writer.writeCustom("width", CustomType.LONG, width.value)
    }
  }
}
