/*
 * Holds a stored binary's nullable descriptive fields, with the size and timestamp as Long and the
 * file type as the FileType enum. It reaches the older ResponseReader and ResponseFieldMarshaller
 * interfaces by passing FragmentV2 this type's JSON adapter with its selection root, so invoke,
 * Mapper and marshaller all share that one adapter.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.BinaryFragmentSelections
import com.apollographql.apollo3.api.Fragment
import com.galvoto.type.FileType

data class BinaryFragment(
  val assetId: String?,
  val name: String?,
  val url: String?,
  val signedUrl: String?,
  val size: Long?,
  val type: FileType?,
  val contentType: String?,
  val extension: String?,
  val timestamp: Long?,
) : Fragment.Data {
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, BinaryFragmentImpl_ResponseAdapter.BinaryFragment, BinaryFragmentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): BinaryFragment =
        FragmentV2.read(reader, BinaryFragmentImpl_ResponseAdapter.BinaryFragment, BinaryFragmentSelections.__root)

    fun Mapper(): ResponseFieldMapper<BinaryFragment> = ResponseFieldMapper { invoke(it) }
  }
}
