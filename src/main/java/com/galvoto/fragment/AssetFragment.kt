package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment
import com.galvoto.type.Status

/**
 * All fields are nullable; File pairs the reported __typename with the nested FileFragment data.
 */
data class AssetFragment(
  val id: String?,
  val file: File?,
  val status: Status?,
  val error: String?
) : Fragment.Data {
  data class File(
    val __typename: String,
    val fileFragment: FileFragment
  )
}
