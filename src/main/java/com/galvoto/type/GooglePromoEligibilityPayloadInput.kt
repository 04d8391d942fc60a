/*
 * Apollo 2 input with a product group and a product id; marshaller() writes only the fields marked
 * defined.
 */
package com.galvoto.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class GooglePromoEligibilityPayloadInput(
  val productGroup: Input<String> = Input.absent(),
  val productId: Input<String> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (productGroup.defined) {
      writer.writeString("productGroup", productGroup.value)
    }
    // Fields are written in declaration order, and an input with both fields absent writes no
    // fields at all.
    if (productId.defined) {
      writer.writeString("productId", productId.value)
    }
  }
}
