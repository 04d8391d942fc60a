/*
 * Describes a file by name, URL, Long size, type and content type. It gives Apollo 2 code a reader
 * constructor, a mapper and a marshaller, all going through FragmentV2 with this fragment's Apollo
 * 3 adapter and selections.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.FileFragmentSelections
import com.apollographql.apollo3.api.Fragment
import com.galvoto.type.FileType

data class FileFragment(
  val name: String?,
  val url: String?,
  val size: Long?,
  val type: FileType?,
  val contentType: String?,
) : Fragment.Data {
  /**
   * The marshaller sends the Apollo 2 writer only the fields listed in FileFragmentSelections,
   * taking their values from the adapter's output.
   */
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, FileFragmentImpl_ResponseAdapter.FileFragment, FileFragmentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): FileFragment =
        FragmentV2.read(reader, FileFragmentImpl_ResponseAdapter.FileFragment, FileFragmentSelections.__root)

    // Each mapping call reads a fresh FileFragment from the reader it is given.
    fun Mapper(): ResponseFieldMapper<FileFragment> = ResponseFieldMapper { invoke(it) }
  }
}
