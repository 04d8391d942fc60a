package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment
import com.galvoto.type.FileType

/**
 * size, duration and timestamp are Long values, and every field may be null.
 */
data class AudioFragment(
  val assetId: String?,
  val name: String?,
  val url: String?,
  val signedUrl: String?,
  val size: Long?,
  val type: FileType?,
  val contentType: String?,
  val duration: Long?,
  val extension: String?,
  val timestamp: Long?
) : Fragment.Data
