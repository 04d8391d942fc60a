package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment
import com.galvoto.type.Status
import java.util.Date

/**
 * Mirrors AssetFragment, but File nests AudioFragment, and created and signedUrl are added.
 */
data class AudioAssetFragment(
  val id: String?,
  val file: File?,
  val status: Status?,
  val error: String?,
  val created: Date?,
  val signedUrl: String?
) : Fragment.Data {
  data class File(
    val __typename: String,
    val audioFragment: AudioFragment
  )
}
