/*
 * Apollo 2 input for a Google subscription purchase with three string fields; marshaller() writes
 * each field only when it is defined, so fields left as Input.absent() are omitted.
 */
package com.galvoto.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class GoogleInitialSubscriptionPurchaseInput(
  val packageName: Input<String> = Input.absent(),
  val subscriptionId: Input<String> = Input.absent(),
  val token: Input<String> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (packageName.defined) {
      // A defined Input that holds null reaches writeString as null, which sends an explicit null
      // value.
      writer.writeString("packageName", packageName.value)
    }
    if (subscriptionId.defined) {
      writer.writeString("subscriptionId", subscriptionId.value)
    }
    if (token.defined) {
      writer.writeString("token", token.value)
    }
  }
}
