package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment

data class ArtworkFileFragment(
  val small: String?,
  val large: String?,
  val extraLarge: String?,
  val assetId: String?,
  val signedUrl: String?,
  val contentType: String?,
  val name: String?,
  val width: Int?,
  val height: Int?,
) : Fragment.Data
