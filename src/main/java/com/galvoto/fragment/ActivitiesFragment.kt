/*
 * Holds seven Long activity counters and an optional itemId, and connects them to the
 * ResponseReader and ResponseFieldMarshaller API: marshaller and the companion's invoke both pass
 * this fragment's adapter and root selections to FragmentV2, and Mapper wraps invoke as a
 * ResponseFieldMapper.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.ActivitiesFragmentSelections
import com.apollographql.apollo3.api.Fragment

data class ActivitiesFragment(
  val comment: Long,
  val follow: Long,
  val itemId: String?,
  val like: Long,
  val play: Long,
  val purchase: Long,
  val rePost: Long,
  val sale: Long,
) : Fragment.Data {
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, ActivitiesFragmentImpl_ResponseAdapter.ActivitiesFragment, ActivitiesFragmentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): ActivitiesFragment =
        FragmentV2.read(reader, ActivitiesFragmentImpl_ResponseAdapter.ActivitiesFragment, ActivitiesFragmentSelections.__root)

    // Each call builds a new mapper that reads one fragment per invocation through invoke.
    fun Mapper(): ResponseFieldMapper<ActivitiesFragment> = ResponseFieldMapper { invoke(it) }
  }
}
