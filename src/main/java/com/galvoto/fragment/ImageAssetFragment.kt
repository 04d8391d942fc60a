package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment
import com.galvoto.type.Status
import java.util.Date

data class ImageAssetFragment(
  val id: String?,
  val `file`: File?,
  val status: Status?,
  val error: String?,
  val created: Date?,
) : Fragment.Data {
  data class File(
    val __typename: String,
    val imageFragment: ImageFragment,
  )
}
