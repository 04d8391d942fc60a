package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment
import com.galvoto.type.FileType

data class ImageFragment(
  val __typename: String,
  val small: String?,
  val medium: String?,
  val large: String?,
  val extraLarge: String?,
  val keepAspectRatio: String?,
  val name: String?,
  val url: String?,
  val width: Int?,
  val height: Int?,
  val size: Long?,
  val type: FileType?,
  val contentType: String?,
  val assetId: String?,
  val extension: String?,
) : Fragment.Data
