package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment
import com.galvoto.type.CollaborationRole

data class CollaborationRoleDtoFragment(
  val key: CollaborationRole?,
  val verboseName: String?,
) : Fragment.Data
