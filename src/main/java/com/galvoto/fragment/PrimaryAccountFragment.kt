package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment
import com.galvoto.type.FileType

data class PrimaryAccountFragment(
  val id: String?,
  val label: String?,
  val primary: Boolean?,
  val type: FileType?,
) : Fragment.Data
