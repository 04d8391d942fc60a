/*
 * Holds the nullable mfaUrl object: a nullable list of nullable code strings plus a url. It links
 * the older ResponseReader and ResponseFieldMarshaller API to FragmentV2,
 * MFAFragmentImpl_ResponseAdapter and MFAFragmentSelections.__root.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.MFAFragmentSelections
import com.apollographql.apollo3.api.Fragment

data class MFAFragment(
  val mfaUrl: MfaUrl?,
) : Fragment.Data {
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, MFAFragmentImpl_ResponseAdapter.MFAFragment, MFAFragmentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): MFAFragment =
        FragmentV2.read(reader, MFAFragmentImpl_ResponseAdapter.MFAFragment, MFAFragmentSelections.__root)

    // Each call returns a new mapper whose mapping step only forwards the reader it receives to
    // invoke.
    fun Mapper(): ResponseFieldMapper<MFAFragment> = ResponseFieldMapper { invoke(it) }
  }

  data class MfaUrl(
    val code: List<String?>?,
    val url: String?,
  )
}
