/*
 * Holds one page of wallet transactions with paging counters and a nullable list of entries. It
 * connects to the ResponseReader and ResponseFieldMarshaller interfaces through FragmentV2, which
 * gets the generated adapter and root selections.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.PageWalletTransactionFragmentSelections
import com.apollographql.apollo3.api.Fragment

data class PageWalletTransactionFragment(
  val first: Boolean,
  val last: Boolean,
  val number: Int,
  val numberOfElements: Int,
  val size: Int,
  val totalElements: Long,
  val totalPages: Int,
  val content: List<Content?>?
) : Fragment.Data {
  /**
   * Passes this value with the same adapter and selections that invoke uses, so reading and
   * writing share one field set.
   */
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, PageWalletTransactionFragmentImpl_ResponseAdapter.PageWalletTransactionFragment, PageWalletTransactionFragmentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): PageWalletTransactionFragment =
        FragmentV2.read(reader, PageWalletTransactionFragmentImpl_ResponseAdapter.PageWalletTransactionFragment, PageWalletTransactionFragmentSelections.__root)

    // Wraps invoke for callers that need a ResponseFieldMapper.
    fun Mapper(): ResponseFieldMapper<PageWalletTransactionFragment> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * Each entry pairs its __typename with the nested WalletTransactionFragment.
   */
  data class Content(
    val __typename: String,
    val walletTransactionFragment: WalletTransactionFragment
  )
}
