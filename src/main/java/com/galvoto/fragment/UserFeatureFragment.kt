/*
 * Holds the two feature statuses, beatsId and distribution, read from a GraphQL response, and
 * either may be null. Marshalling and reading go through FragmentV2 with
 * UserFeatureFragmentImpl_ResponseAdapter and the root selections.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.UserFeatureFragmentSelections
import com.apollographql.apollo3.api.Fragment
import com.galvoto.type.FeatureStatus

data class UserFeatureFragment(
  val beatsId: FeatureStatus?,
  val distribution: FeatureStatus?
) : Fragment.Data {
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, UserFeatureFragmentImpl_ResponseAdapter.UserFeatureFragment, UserFeatureFragmentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): UserFeatureFragment =
        FragmentV2.read(reader, UserFeatureFragmentImpl_ResponseAdapter.UserFeatureFragment, UserFeatureFragmentSelections.__root)

    // Gives callers that take a mapper the same path as calling UserFeatureFragment(reader).
    fun Mapper(): ResponseFieldMapper<UserFeatureFragment> = ResponseFieldMapper { invoke(it) }
  }
}
