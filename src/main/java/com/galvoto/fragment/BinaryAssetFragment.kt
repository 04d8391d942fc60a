package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment
import com.galvoto.type.Status
import java.util.Date

data class BinaryAssetFragment(
  val id: String?,
  val file: File?,
  val status: Status?,
  val error: String?,
  val created: Date?,
) : Fragment.Data {
  /**
   * Holds the concrete __typename and the nested fragment, both read from the same JSON object.
   */
  data class File(
    val __typename: String,
    val binaryFragment: BinaryFragment,
  )
}
