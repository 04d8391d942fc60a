/*
 * Holds one fan action: an optional choice and its required timestamp.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment
import com.galvoto.type.FanActionChoice

data class FanActionFragment(
  val action: FanActionChoice?,
  val timestamp: Long
) : Fragment.Data
