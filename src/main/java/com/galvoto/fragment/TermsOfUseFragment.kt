/*
 * Holds the id, text and acceptance type of a terms-of-use entry, each nullable.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment
import com.galvoto.type.TermsAcceptanceType

data class TermsOfUseFragment(
  val id: String?,
  val text: String?,
  val acceptanceType: TermsAcceptanceType?,
) : Fragment.Data
