/*
 * Selects one supported currency: its code, name, symbol, default flag, rate and expiry, plus a
 * flag image reached through two nested objects.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.galvoto.type.BigDecimal
import com.galvoto.type.CurrencyCode
import com.galvoto.type.Date
import com.galvoto.type.Flag
import com.galvoto.type.GraphQLBoolean
import com.galvoto.type.GraphQLString
import com.galvoto.type.Size

object SupportedCurrencyFragmentSelections {
  /**
   * Innermost level of the flag chain. Only the small size string is read, so a currency's flag
   * resolves to flag, then sizes, then small.
   */
  private val __sizes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "small",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Neither this list nor the sizes list has a __typename or fragment spread; the nested objects
   * are read purely by these field names.
   */
  private val __flag: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "sizes",
      type = Size.type
    ).selections(__sizes).build()
  )

  /**
   * All seven fields are nullable. rate and expires use the BigDecimal and Date types rather than
   * strings, and currencyCode uses the CurrencyCode type.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currencyCode",
      type = CurrencyCode.type
    ).build(),
    CompiledField.Builder(
      name = "currencyName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "currencySymbol",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "isDefault",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "flag",
      type = Flag.type
    ).selections(__flag).build(),
    CompiledField.Builder(
      name = "rate",
      type = BigDecimal.type
    ).build(),
    CompiledField.Builder(
      name = "expires",
      type = Date.type
    ).build()
  )
}
