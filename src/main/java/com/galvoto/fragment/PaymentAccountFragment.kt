/*
 * Describes a payment account as nested nullable objects: Account holds Payments, which holds
 * GalvotoPay, Paypal and Stripe. Each of these three has connected and warnings.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment

data class PaymentAccountFragment(
  val canEnableGalvoToPay: Boolean?,
  val account: Account?,
) : Fragment.Data {
  data class GalvotoPay(
    val connected: Boolean?,
    val warnings: List<String?>?,
  )

  data class Paypal(
    val connected: Boolean?,
    val warnings: List<String?>?,
  )

  data class Stripe(
    val connected: Boolean?,
    val warnings: List<String?>?,
  )

  data class Payments(
    val galvotoPay: GalvotoPay?,
    val paypal: Paypal?,
    val stripe: Stripe?,
  )

  data class Account(
    val payments: Payments?,
  )
}
