/*
 * Holds the three payment-setting fields read from a response; each may be null when absent.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment
import com.galvoto.type.AccountPaymentServiceFeeSetting

data class AccountPaymentSettingsFragment(
  val serviceFeeSetting: AccountPaymentServiceFeeSetting?,
  val sellerPercentage: Int?,
  val message: String?,
) : Fragment.Data
