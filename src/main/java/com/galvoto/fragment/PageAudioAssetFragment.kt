package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment
import com.galvoto.fragment.AudioAssetFragment

data class PageAudioAssetFragment(
  val content: List<Content?>?,
  val number: Int,
  val numberOfElements: Int,
  val last: Boolean,
  val totalPages: Int,
) : Fragment.Data {
  data class Content(
    val __typename: String,
    val audioAssetFragment: AudioAssetFragment,
  )
}
