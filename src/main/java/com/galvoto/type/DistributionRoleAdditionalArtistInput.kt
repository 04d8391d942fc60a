/*
 * Holds one additional artist's details for a GraphQL input and turns them into the fields Apollo
 * sends. Only name and role are required; the other fields default to absent and are left out
 * unless set.
 */
package com.galvoto.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class DistributionRoleAdditionalArtistInput(
    val appleId: Input<String> = Input.absent(),
    val name: String,
    val nameLocalization: Input<String> = Input.absent(),
    val nameLocalizationLanguage: Input<String> = Input.absent(),
    val role: Role,
    val urlName: Input<String> = Input.absent()
) : InputType {
  /**
   * Each Input-wrapped field is written only when defined, so absent fields are omitted from the
   * request rather than sent as null.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (appleId.defined) {
      writer.writeString("appleId", appleId.value)
    }
    writer.writeString("name", name)
    if (nameLocalization.defined) {
      writer.writeString("nameLocalization", nameLocalization.value)
    }
    if (nameLocalizationLanguage.defined) {
      writer.writeString("nameLocalizationLanguage", nameLocalizationLanguage.value)
    }
    // The enum is sent as its rawValue string.
    writer.writeString("role", role.rawValue)
    if (urlName.defined) {
      writer.writeString("urlName", urlName.value)
    }
  }
}
