/*
 * Holds an optional fee setting and seller percentage; both start Absent, which differs from
 * present null.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.Optional

data class AccountPaymentServiceFeeConfigurationInput(
  val newSetting: Optional<AccountPaymentServiceFeeSetting?> = Optional.Absent,
  val sellerPercentage: Optional<Int?> = Optional.Absent,
)
