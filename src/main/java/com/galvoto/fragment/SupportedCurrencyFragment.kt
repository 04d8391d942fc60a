package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment
import com.galvoto.type.CurrencyCode
import java.math.BigDecimal
import java.util.Date

/**
 * Every field is nullable, so a response missing any key still builds an instance.
 */
data class SupportedCurrencyFragment(
  val currencyCode: CurrencyCode?,
  val currencyName: String?,
  val currencySymbol: String?,
  val isDefault: Boolean?,
  val flag: Flag?,
  val rate: BigDecimal?,
  val expires: Date?
) : Fragment.Data {
  data class Flag(
    val sizes: Sizes?
  )

  data class Sizes(
    val small: String?
  )
}
