/*
 * Holds one page of comment fragments: seven required paging values, followed by a content list
 * that may be null and may contain null entries. Each entry pairs an optional __typename with a
 * CommentFragment.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.PageCommentFramentSelections
import com.apollographql.apollo3.api.Fragment
import com.galvoto.fragment.CommentFragment

data class PageCommentFrament(
  val first: Boolean,
  val last: Boolean,
  val number: Int,
  val numberOfElements: Int,
  val size: Int,
  val totalElements: Long,
  val totalPages: Int,
  val content: List<Content?>?,
) : Fragment.Data {
  /**
   * Calls FragmentV2 with this value, the PageCommentFrament response adapter and the selection
   * root, the same adapter and root that invoke reads with.
   */
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, PageCommentFramentImpl_ResponseAdapter.PageCommentFrament, PageCommentFramentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): PageCommentFrament =
        FragmentV2.read(reader, PageCommentFramentImpl_ResponseAdapter.PageCommentFrament, PageCommentFramentSelections.__root)

    // Supplies a ResponseFieldMapper whose lambda forwards each reader to invoke.
    fun Mapper(): ResponseFieldMapper<PageCommentFrament> = ResponseFieldMapper { invoke(it) }
  }

  data class Content(
    val __typename: String?,
    val commentFragment: CommentFragment,
  )
}
