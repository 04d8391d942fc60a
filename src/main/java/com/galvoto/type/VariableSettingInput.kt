/*
 * Builds a variable-setting input. numberAllowed is written as a CustomType.LONG custom value only
 * when it is defined, and unlimited is a required plain Boolean.
 */
package com.galvoto.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import kotlin.Long

data class VariableSettingInput(
  val numberAllowed: Input<Long> = Input.absent(),
  val unlimited: Boolean
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      if (numberAllowed.defined) {
        writer.writeCustom("numberAllowed", CustomType.LONG, numberAllowed.value)
      }
      // This field is always written because the constructor requires it.
      writer.writeBoolean("unlimited", unlimited)
    }
  }
}
