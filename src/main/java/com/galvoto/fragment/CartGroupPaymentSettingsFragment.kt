/*
 * Holds the two nullable payment-settings values that its adapter reads and writes.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment
import com.galvoto.type.AccountPaymentServiceFeeSetting

data class CartGroupPaymentSettingsFragment(
  val message: String?,
  val serviceFeeSetting: AccountPaymentServiceFeeSetting?,
) : Fragment.Data
