/*
 * Holds an account record with a required label and a nullable id, primary flag and type.
 * Conversion goes through FragmentV2 with PrimaryAccountFragmentImpl_ResponseAdapter and
 * PrimaryAccountFragmentSelections, and Mapper() wraps invoke for callers that expect a
 * ResponseFieldMapper.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.PrimaryAccountFragmentSelections
import com.apollographql.apollo3.api.Fragment

data class PrimaryAccountFragment(
  val id: String?,
  val label: String,
  val primary: Boolean?,
  val type: String?,
) : Fragment.Data {
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, PrimaryAccountFragmentImpl_ResponseAdapter.PrimaryAccountFragment, PrimaryAccountFragmentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): PrimaryAccountFragment =
        FragmentV2.read(reader, PrimaryAccountFragmentImpl_ResponseAdapter.PrimaryAccountFragment, PrimaryAccountFragmentSelections.__root)

    fun Mapper(): ResponseFieldMapper<PrimaryAccountFragment> = ResponseFieldMapper { invoke(it) }
  }
}
