/*
 * Holds one contract feature's optional icon and text as fragment data.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment

data class ContractFeatureFragment(
  val icon: String?,
  val text: String?,
) : Fragment.Data
