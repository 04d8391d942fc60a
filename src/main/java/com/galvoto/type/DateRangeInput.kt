/*
 * Builds a GraphQL input object for a date range whose lower and upper bounds are each optional
 * and are sent as the custom Date scalar.
 */
package com.galvoto.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import java.util.Date

data class DateRangeInput(
  val lower: Input<Date> = Input.absent(),
  val upper: Input<Date> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    // An absent bound is left out of the request entirely rather than sent as null.
    if (lower.defined) {
      it.writeCustom("lower", CustomType.DATE, lower.value)
    }
    if (upper.defined) {
      it.writeCustom("upper", CustomType.DATE, upper.value)
    }
  }
}
