/*
 * Serializes a collaboration input. Collaborator, item and both shares are always written, while
 * ownerId and role are written only when defined.
 */
package com.galvoto.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class CollaborationInput(
  val collaboratorId: String,
  val itemId: String,
  val ownerId: Input<String?> = Input.absent(),
  val profitShare: Double,
  val publishingShare: Double,
  val role: Input<CollaborationRole?> = Input.absent()
) : InputType {
  /**
   * Required fields need no defined check because they cannot be absent.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("collaboratorId", collaboratorId)
    writer.writeString("itemId", itemId)
    if (ownerId.defined) {
      writer.writeString("ownerId", ownerId.value)
    }
    writer.writeDouble("profitShare", profitShare)
    writer.writeDouble("publishingShare", publishingShare)
    if (role.defined) {
      // The role is sent as its raw string, and a defined null role writes null.
      writer.writeString("role", role.value?.rawValue)
    }
  }
}
