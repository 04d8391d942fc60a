/*
 * Wraps an optional document type for a GraphQL file input and serializes it through Apollo's
 * marshaller.
 */
package com.galvoto.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class DocumentFileInput(
    val documentType: Input<DocumentType> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (documentType.defined) {
      // The enum is sent as its rawValue, and a defined null type is written as null.
      writer.writeString("documentType", documentType.value?.rawValue)
    }
  }
}
