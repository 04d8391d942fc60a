/*
 * Carries optional lower and upper bounds. Each bound is written through the BIGDECIMAL custom
 * type, and only when it is defined, so either bound can be omitted from the request.
 */
package com.galvoto.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class NumericRangeInput(
  val lower: Input<Any> = Input.absent(),
  val upper: Input<Any> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (lower.defined) {
      writer.writeCustom("lower", CustomType.BIGDECIMAL, lower.value)
    }
    if (upper.defined) {
      writer.writeCustom("upper", CustomType.BIGDECIMAL, upper.value)
    }
  }
}
