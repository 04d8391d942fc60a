/*
 * Holds a nullable key and value read from a response, and links it to the older ResponseReader
 * and ResponseFieldMarshaller interfaces by handing FragmentV2 the Impl adapter together with the
 * root selections.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.StringPairFragmentSelections
import com.apollographql.apollo3.api.Fragment

data class StringPairFragment(
  val key: String?,
  val value: String?,
) : Fragment.Data {
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, StringPairFragmentImpl_ResponseAdapter.StringPairFragment, StringPairFragmentSelections.__root)

  companion object {
    // As an operator, invoke lets StringPairFragment(reader) build an instance straight from a
    // ResponseReader.
    operator fun invoke(reader: ResponseReader): StringPairFragment =
        FragmentV2.read(reader, StringPairFragmentImpl_ResponseAdapter.StringPairFragment, StringPairFragmentSelections.__root)

    // Each call returns a new mapper that only forwards to invoke.
    fun Mapper(): ResponseFieldMapper<StringPairFragment> = ResponseFieldMapper { invoke(it) }
  }
}
