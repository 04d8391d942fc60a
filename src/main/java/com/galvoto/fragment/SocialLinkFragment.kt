package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment
import com.galvoto.type.SocialNetwork

data class SocialLinkFragment(
  val profileName: String?,
  val link: String?,
  val network: SocialNetwork?,
  val friendlyName: String?,
) : Fragment.Data
