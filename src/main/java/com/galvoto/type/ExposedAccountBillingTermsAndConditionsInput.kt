/*
 * Holds three optional yes/no answers about billing terms; for each flag, Optional.Absent and
 * Optional.Present(null) are distinct states.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.Optional

data class ExposedAccountBillingTermsAndConditionsInput(
  val acceptsAtriseTerms: Optional<Boolean?> = Optional.Absent,
  val isLegalRepresentativeOfBusiness: Optional<Boolean?> = Optional.Absent,
  val isTheBusinessTheBeneficialOwner: Optional<Boolean?> = Optional.Absent,
)
