/*
 * Carries one optional text value, read and written by its response adapter.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment

data class ExposedOnBoardingSuggestedTagsFragment(
  val text: String?
) : Fragment.Data
