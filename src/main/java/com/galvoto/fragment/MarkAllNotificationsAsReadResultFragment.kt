/*
 * Carries two nullable counts, amountOfMarked and amountOfUnread. It exposes them through the
 * older ResponseReader and ResponseFieldMarshaller API by passing the matching adapter and
 * MarkAllNotificationsAsReadResultFragmentSelections.__root to FragmentV2.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.MarkAllNotificationsAsReadResultFragmentSelections
import com.apollographql.apollo3.api.Fragment

data class MarkAllNotificationsAsReadResultFragment(
  val amountOfMarked: Int?,
  val amountOfUnread: Int?,
) : Fragment.Data {
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, MarkAllNotificationsAsReadResultFragmentImpl_ResponseAdapter.MarkAllNotificationsAsReadResultFragment, MarkAllNotificationsAsReadResultFragmentSelections.__root)

  companion object {
    // Lets MarkAllNotificationsAsReadResultFragment(reader) be called like a constructor; Mapper
    // wraps this same call in a ResponseFieldMapper, building a new mapper on each call.
    operator fun invoke(reader: ResponseReader): MarkAllNotificationsAsReadResultFragment =
        FragmentV2.read(reader, MarkAllNotificationsAsReadResultFragmentImpl_ResponseAdapter.MarkAllNotificationsAsReadResultFragment, MarkAllNotificationsAsReadResultFragmentSelections.__root)

    fun Mapper(): ResponseFieldMapper<MarkAllNotificationsAsReadResultFragment> = ResponseFieldMapper { invoke(it) }
  }
}
