package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment
import com.galvoto.type.AbFeature

data class UserConfigFragment(
  val abFeature: List<AbFeature>?,
  val abFeatureOptInOut: List<AbFeature>?,
) : Fragment.Data
