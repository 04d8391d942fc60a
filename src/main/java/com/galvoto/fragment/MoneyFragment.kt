/*
 * Holds a money value as a decimal amount paired with its currency code.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment
import com.galvoto.type.CurrencyCode
import java.math.BigDecimal

data class MoneyFragment(
  val amount: BigDecimal,
  val currency: CurrencyCode
) : Fragment.Data
