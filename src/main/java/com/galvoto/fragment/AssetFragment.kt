/*
 * Holds an asset's fields as a Kotlin value and connects it to the older ResponseReader and
 * ResponseFieldMarshaller style, passing the AssetFragmentImpl_ResponseAdapter adapter and the
 * AssetFragmentSelections root to FragmentV2.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.AssetFragmentSelections
import com.apollographql.apollo3.api.Fragment
import com.galvoto.type.Status

data class AssetFragment(
  val id: String?,
  val file: File?,
  val status: Status?,
  val error: String?
) : Fragment.Data {
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, AssetFragmentImpl_ResponseAdapter.AssetFragment, AssetFragmentSelections.__root)

  companion object {
    // Lets callers write AssetFragment(reader), so Mapper and direct reads share one path.
    operator fun invoke(reader: ResponseReader): AssetFragment =
        FragmentV2.read(reader, AssetFragmentImpl_ResponseAdapter.AssetFragment, AssetFragmentSelections.__root)

    fun Mapper(): ResponseFieldMapper<AssetFragment> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * Keeps the nested file's __typename next to its FileFragment fields.
   */
  data class File(
    val __typename: String,
    val fileFragment: FileFragment
  )
}
