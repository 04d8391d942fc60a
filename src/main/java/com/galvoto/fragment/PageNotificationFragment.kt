/*
 * Holds one page of notifications with its paging counters, where totalElements is a Long and the
 * other counts are Int. marshaller and the companion's invoke and Mapper pass the
 * PageNotificationFragmentImpl_ResponseAdapter adapter and the root selections to FragmentV2, so
 * all field parsing is defined in that adapter.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.PageNotificationFragmentSelections
import com.apollographql.apollo3.api.Fragment
import com.galvoto.fragment.NotificationFragment

data class PageNotificationFragment(
  val content: List<Content?>?,
  val first: Boolean,
  val last: Boolean,
  val number: Int,
  val numberOfElements: Int,
  val size: Int,
  val totalElements: Long,
  val totalPages: Int,
) : Fragment.Data {
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, PageNotificationFragmentImpl_ResponseAdapter.PageNotificationFragment, PageNotificationFragmentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): PageNotificationFragment =
        FragmentV2.read(reader, PageNotificationFragmentImpl_ResponseAdapter.PageNotificationFragment, PageNotificationFragmentSelections.__root)

    fun Mapper(): ResponseFieldMapper<PageNotificationFragment> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * __typename may be null here, while notificationFragment is non-null on every built item.
   */
  data class Content(
    val __typename: String?,
    val notificationFragment: NotificationFragment,
  )
}
