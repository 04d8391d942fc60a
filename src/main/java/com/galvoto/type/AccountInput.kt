/*
 * Holds account fields for a GraphQL request; the marshaller writes mfaType as its raw string only
 * when it was set, and leaves it out otherwise.
 */
package com.galvoto.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType

data class AccountInput(
        val mfaType: Input<MfaType> = Input.absent()
): InputType {
    override fun marshaller(): com.apollographql.apollo.api.internal.InputFieldMarshaller =
 com.apollographql.apollo.api.internal.InputFieldMarshaller { writer ->
        if (mfaType.defined) {
          writer.writeString("mfaType", mfaType.value?.rawValue)
        }
      }
}
