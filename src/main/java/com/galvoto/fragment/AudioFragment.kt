/*
 * Holds an audio file's fields, with size, duration and timestamp as Long, and connects them to
 * the older ResponseReader and ResponseFieldMarshaller style via FragmentV2, using
 * AudioFragmentImpl_ResponseAdapter.AudioFragment and the AudioFragmentSelections root.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.AudioFragmentSelections
import com.apollographql.apollo3.api.Fragment
import com.galvoto.type.FileType

data class AudioFragment(
  val assetId: String?,
  val name: String?,
  val url: String?,
  val signedUrl: String?,
  val size: Long?,
  val type: FileType?,
  val contentType: String?,
  val duration: Long?,
  val extension: String?,
  val timestamp: Long?
) : Fragment.Data {
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, AudioFragmentImpl_ResponseAdapter.AudioFragment, AudioFragmentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): AudioFragment =
        FragmentV2.read(reader, AudioFragmentImpl_ResponseAdapter.AudioFragment, AudioFragmentSelections.__root)

    // Each call returns a new mapper that reads through invoke, so Mapper and direct reads share
    // one path.
    fun Mapper(): ResponseFieldMapper<AudioFragment> = ResponseFieldMapper { invoke(it) }
  }
}
