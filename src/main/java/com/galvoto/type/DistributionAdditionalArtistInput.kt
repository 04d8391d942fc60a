/*
 * Describes an additional artist as a GraphQL input object. Only name is required, and the
 * marshaller writes each other field just when its Input is defined, so absent fields are omitted
 * from the request.
 */
package com.galvoto.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class DistributionAdditionalArtistInput(
  val appleId: Input<String> = Input.absent(),
  val contributorRole: Input<ContributorRoleInput> = Input.absent(),
  val name: String,
  val nameLocalization: Input<String> = Input.absent(),
  val nameLocalizationLanguage: Input<String> = Input.absent(),
  val primary: Input<Boolean> = Input.absent(),
  val role: Input<Role> = Input.absent(),
  val urlName: Input<String> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    if (appleId.defined) {
      it.writeString("appleId", appleId.value)
    }
    if (contributorRole.defined) {
      // The nested role object writes itself through its own marshaller; a value that is defined
      // but null passes null through.
      it.writeObject("contributorRole", contributorRole.value?.marshaller())
    }
    it.writeString("name", name)
    if (nameLocalization.defined) {
      it.writeString("nameLocalization", nameLocalization.value)
    }
    if (nameLocalizationLanguage.defined) {
      it.writeString("nameLocalizationLanguage", nameLocalizationLanguage.value)
    }
    if (primary.defined) {
      it.writeBoolean("primary", primary.value)
    }
    if (role.defined) {
      // The enum is sent as its raw string, not its Kotlin constant name.
      it.writeString("role", role.value?.rawValue)
    }
    if (urlName.defined) {
      it.writeString("urlName", urlName.value)
    }
  }
}
