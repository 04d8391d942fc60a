/*
 * Represents a signer as a GraphQL input object whose eight fields all default to absent. The
 * marshaller writes only the fields marked defined, so an absent field is left out of the request
 * rather than sent as null.
 */
package com.galvoto.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import java.util.Date

data class SignerDtoInput(
  val email: Input<String> = Input.absent(),
  val firstName: Input<String> = Input.absent(),
  val id: Input<String> = Input.absent(),
  val lastName: Input<String> = Input.absent(),
  val redirectUrl: Input<String> = Input.absent(),
  val signUrl: Input<String> = Input.absent(),
  val signedDate: Input<Date> = Input.absent(),
  val status: Input<ContractStatus> = Input.absent()
) : InputType {
  /**
   * Each field is checked on its own, so any subset may be written. A field that is defined but
   * holds a null value is still written as null.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      if (email.defined) {
        writer.writeString("email", email.value)
      }
      if (firstName.defined) {
        writer.writeString("firstName", firstName.value)
      }
      if (id.defined) {
        writer.writeString("id", id.value)
      }
      if (lastName.defined) {
        writer.writeString("lastName", lastName.value)
      }
      if (redirectUrl.defined) {
        writer.writeString("redirectUrl", redirectUrl.value)
      }
      if (signUrl.defined) {
        writer.writeString("signUrl", signUrl.value)
      }
      if (signedDate.defined) {
        // The date is written through the custom scalar mapping registered for CustomType.DATE,
        // not as a plain string.
        writer.writeCustom("signedDate", CustomType.DATE, signedDate.value)
      }
      if (status.defined) {
        // The enum is sent as its rawValue, and a null value stays null through the safe call.
        writer.writeString("status", status.value?.rawValue)
      }
    }
}
