/*
 * Holds a binary asset fragment and bridges it to the older ResponseReader and
 * ResponseFieldMarshaller APIs. It does this by passing the apollo3 adapter and the root
 * selections to FragmentV2.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.BinaryAssetFragmentSelections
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
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, BinaryAssetFragmentImpl_ResponseAdapter.BinaryAssetFragment, BinaryAssetFragmentSelections.__root)

  companion object {
    // Lets callers write BinaryAssetFragment(reader) to parse from a ResponseReader; Mapper below
    // wraps this same call.
    operator fun invoke(reader: ResponseReader): BinaryAssetFragment =
        FragmentV2.read(reader, BinaryAssetFragmentImpl_ResponseAdapter.BinaryAssetFragment, BinaryAssetFragmentSelections.__root)

    fun Mapper(): ResponseFieldMapper<BinaryAssetFragment> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * The typename and the nested BinaryFragment both come from the same JSON object, not from
   * separate keys.
   */
  data class File(
    val __typename: String,
    val binaryFragment: BinaryFragment,
  )
}
