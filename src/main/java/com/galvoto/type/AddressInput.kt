/*
 * Carries the optional fields of an address input, each Absent unless the caller passes it.
 * marshaller() serializes the current values through InputV2 so Apollo 2 operations can send them.
 */
package com.galvoto.type

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo3.api.Optional
import com.galvoto.type.adapter.AddressInput_InputAdapter

data class AddressInput(
  val buyerType: Optional<BuyerType?> = Optional.Absent,
  val city: Optional<String?> = Optional.Absent,
  val companyName: Optional<String?> = Optional.Absent,
  val country: Optional<String?> = Optional.Absent,
  val firstName: Optional<String?> = Optional.Absent,
  val lastName: Optional<String?> = Optional.Absent,
  val phone: Optional<String?> = Optional.Absent,
  val postalCode: Optional<String?> = Optional.Absent,
  val region: Optional<String?> = Optional.Absent,
  val streetAddress1: Optional<String?> = Optional.Absent,
  val streetAddress2: Optional<String?> = Optional.Absent,
  val vatNumber: Optional<String?> = Optional.Absent,
) {
  /**
   * Absent fields are dropped from the written object, so an input with only city set writes just
   * city.
   */
  fun marshaller(): InputFieldMarshaller = InputV2.marshaller(this, AddressInput_InputAdapter)
}
