package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment

data class PrimaryAccountFragment(
  val id: String?,
  val label: String,
  val primary: Boolean?,
  val type: String?,
) : Fragment.Data
