/*
 * Holds the five nullable fields of an async function's state. It reaches the older ResponseReader
 * and ResponseFieldMarshaller interfaces by handing FragmentV2 this type's JSON adapter together
 * with its selection root, so reading through invoke or Mapper and writing through marshaller
 * share one adapter.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.AsyncFnStateFragmentSelections
import com.apollographql.apollo3.api.Fragment

data class AsyncFnStateFragment(
  val callbackId: String?,
  val dateTime: Any?,
  val id: String?,
  val memberId: String?,
  val status: String?,
) : Fragment.Data {
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, AsyncFnStateFragmentImpl_ResponseAdapter.AsyncFnStateFragment, AsyncFnStateFragmentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): AsyncFnStateFragment =
        FragmentV2.read(reader, AsyncFnStateFragmentImpl_ResponseAdapter.AsyncFnStateFragment, AsyncFnStateFragmentSelections.__root)

    fun Mapper(): ResponseFieldMapper<AsyncFnStateFragment> = ResponseFieldMapper { invoke(it) }
  }
}
