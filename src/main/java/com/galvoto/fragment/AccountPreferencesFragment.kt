package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment
import com.galvoto.type.AccountLanguage
import com.galvoto.type.CurrencyCode

/**
 * Both fields are nullable, so a missing or null value gives null.
 */
data class AccountPreferencesFragment(
  val currency: CurrencyCode?,
  val language: AccountLanguage?,
) : Fragment.Data
