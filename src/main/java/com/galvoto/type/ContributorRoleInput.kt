/*
 * Holds a contributor role's id and name as a GraphQL input object.
 */
package com.galvoto.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class ContributorRoleInput(
  val id: Input<String> = Input.absent(),
  val name: Input<String> = Input.absent()
) : InputType {
  /**
   * Absent fields are skipped, while a field set to null is still written as null.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (id.defined) {
      writer.writeString("id", id.value)
    }
    if (name.defined) {
      writer.writeString("name", name.value)
    }
  }
}
