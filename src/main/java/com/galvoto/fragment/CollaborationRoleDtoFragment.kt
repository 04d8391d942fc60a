package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment

data class CollaborationRoleDtoFragment(
  val key: String?,
  val verboseName: String?,
) : Fragment.Data
