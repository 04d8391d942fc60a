/*
 * Selects the currency and language of account preferences as two nullable leaf fields;
 * AccountFragmentSelections and AccountPreferenceFragmentSelections merge this list in through a
 * fragment.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.galvoto.type.AccountLanguage
import com.galvoto.type.CurrencyCode

object AccountPreferencesFragmentSelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currency",
      type = CurrencyCode.type
    ).build(),
    CompiledField.Builder(
      name = "language",
      type = AccountLanguage.type
    ).build()
  )
}
