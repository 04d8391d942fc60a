package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment

data class ArtworkFragment(
  val small: String?,
  val medium: String?,
  val large: String?,
  val extraLarge: String?,
  val keepAspectRatio: String?,
  val assetId: String?,
  val contentType: String?,
  val name: String?,
  val size: Int?,
  val width: Int?,
  val height: Int?,
) : Fragment.Data
