/*
 * Holds a track cart item's id and HLS data, with hls deprecated in favor of bundle, whose Hls1
 * carries duration.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment

data class CartItemTrackFragment(
  @Deprecated("Use `bundle` instead.")
  val hls: Hls?,
  val bundle: Bundle?,
  val id: String?,
) : Fragment.Data {
  data class Hls(
    val url: String?,
  )

  data class Bundle(
    val hls: Hls1?,
  )

  data class Hls1(
    val duration: Long?,
  )
}
