/*
 * Holds an audio asset's fields, including created and signedUrl, and connects them to the older
 * ResponseReader and ResponseFieldMarshaller style through FragmentV2, using the
 * AudioAssetFragmentImpl_ResponseAdapter adapter and the AudioAssetFragmentSelections root.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.AudioAssetFragmentSelections
import com.apollographql.apollo3.api.Fragment
import com.galvoto.type.Status
import java.util.Date

data class AudioAssetFragment(
  val id: String?,
  val file: File?,
  val status: Status?,
  val error: String?,
  val created: Date?,
  val signedUrl: String?
) : Fragment.Data {
  /**
   * Writing and reading pass the same adapter and selections, so the written and read shapes
   * match.
   */
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, AudioAssetFragmentImpl_ResponseAdapter.AudioAssetFragment, AudioAssetFragmentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): AudioAssetFragment =
        FragmentV2.read(reader, AudioAssetFragmentImpl_ResponseAdapter.AudioAssetFragment, AudioAssetFragmentSelections.__root)

    fun Mapper(): ResponseFieldMapper<AudioAssetFragment> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * Pairs the nested file's __typename with AudioFragment fields that are parsed from that same
   * JSON object.
   */
  data class File(
    val __typename: String,
    val audioFragment: AudioFragment
  )
}
