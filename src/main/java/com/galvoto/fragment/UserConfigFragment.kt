/*
 * Holds two nullable lists of AbFeature values and exposes them to the older ResponseReader and
 * ResponseFieldMarshaller interfaces through FragmentV2, using the Impl adapter and the root
 * selections.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.UserConfigFragmentSelections
import com.apollographql.apollo3.api.Fragment
import com.galvoto.type.AbFeature

data class UserConfigFragment(
  val abFeature: List<AbFeature>?,
  val abFeatureOptInOut: List<AbFeature>?,
) : Fragment.Data {
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, UserConfigFragmentImpl_ResponseAdapter.UserConfigFragment, UserConfigFragmentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): UserConfigFragment =
        FragmentV2.read(reader, UserConfigFragmentImpl_ResponseAdapter.UserConfigFragment, UserConfigFragmentSelections.__root)

    fun Mapper(): ResponseFieldMapper<UserConfigFragment> = ResponseFieldMapper { invoke(it) }
  }
}
