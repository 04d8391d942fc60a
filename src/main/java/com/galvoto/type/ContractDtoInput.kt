/*
 * Holds a contract input whose fields are all optional and turns it into GraphQL input fields
 * through Apollo's InputFieldMarshaller. Each property is an Input wrapper that defaults to
 * absent, and the marshaller writes a field only when its wrapper is defined. An absent field is
 * left out of the request, while a defined null is written as null. Nested file and signer inputs
 * are written by their own marshallers.
 */
package com.galvoto.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import java.util.Date

data class ContractDtoInput(
  val callback: Input<String> = Input.absent(),
  val contractFile: Input<DocumentFileInput> = Input.absent(),
  val created: Input<Date> = Input.absent(),
  val externalId: Input<String> = Input.absent(),
  val fields: Input<Any> = Input.absent(),
  val id: Input<String> = Input.absent(),
  val memberId: Input<String> = Input.absent(),
  val modified: Input<Date> = Input.absent(),
  val redirectUrl: Input<String> = Input.absent(),
  val signUrl: Input<String> = Input.absent(),
  val signedDate: Input<Date> = Input.absent(),
  val signers: Input<List<SignerDtoInput?>> = Input.absent(),
  val status: Input<ContractStatus> = Input.absent(),
  val templateId: Input<String> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    if (callback.defined) {
      it.writeString("callback", callback.value)
    }
    if (contractFile.defined) {
      it.writeObject("contractFile", contractFile.value?.marshaller())
    }
    if (created.defined) {
      // Dates go through writeCustom with CustomType.DATE, so the adapter registered for that
      // scalar decides how the Date is encoded.
      it.writeCustom("created", com.galvoto.type.CustomType.DATE, created.value)
    }
    if (externalId.defined) {
      it.writeString("externalId", externalId.value)
    }
    if (fields.defined) {
      // fields is typed Any and written with the MAP_STRING_STRINGSCALAR custom scalar, so its
      // accepted shape depends on that adapter.
      it.writeCustom("fields", com.galvoto.type.CustomType.MAP_STRING_STRINGSCALAR, fields.value)
    }
    if (id.defined) {
      it.writeString("id", id.value)
    }
    if (memberId.defined) {
      it.writeString("memberId", memberId.value)
    }
    if (modified.defined) {
      it.writeCustom("modified", com.galvoto.type.CustomType.DATE, modified.value)
    }
    if (redirectUrl.defined) {
      it.writeString("redirectUrl", redirectUrl.value)
    }
    if (signUrl.defined) {
      it.writeString("signUrl", signUrl.value)
    }
    if (signedDate.defined) {
      it.writeCustom("signedDate", com.galvoto.type.CustomType.DATE, signedDate.value)
    }
    if (signers.defined) {
      // A null list is written as null; otherwise each element is written as an object by its own
      // marshaller, and a null element becomes a null object.
      it.writeList("signers", signers.value?.let { _value -> InputFieldWriter.ListWriter { for (item0 in _value) {
        it.writeObject(item0?.marshaller())
      }
      } })
    }
    if (status.defined) {
      // The enum is sent as its rawValue string, not its Kotlin constant name.
      it.writeString("status", status.value?.rawValue)
    }
    if (templateId.defined) {
      it.writeString("templateId", templateId.value)
    }
  }
}
