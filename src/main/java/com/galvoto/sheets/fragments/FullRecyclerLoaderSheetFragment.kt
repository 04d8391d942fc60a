package com.galvoto.sheets.fragments

import android.os.Parcelable

import com.galvoto.api.SuperParams
import com.galvoto.api.app.Pagination
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.views.holders.MessagePlaceHolder

import eu.davidea.flexibleadapter.FlexibleAdapter

abstract class FullRecyclerLoaderSheetFragment<A, B : SuperParams> : FullRecyclerSheetFragment(),
  FlexibleAdapter.EndlessScrollListener where A : Identifiable, A : Parcelable {

  abstract var pagination: Pagination?
  var messagePlaceHolder: MessagePlaceHolder? = null
  var dataIds: MutableSet<Int> = mutableSetOf()
  abstract var params: B

  /**
   * With no pagination yet, page 0 is requested. After that, the next page is requested only while
   * it is below totalPages. Example: pageNumber 2 with totalPages 3 ends loading.
   */
  override fun onLoadMore(lastPosition: Int, currentPage: Int) {
    if (pagination == null) {
      params.page = 0
      getData()
    } else {
      pagination?.apply {
        val nextPage = (pageNumber + 1).takeIf { it < totalPages }
        if (nextPage != null) {
          params.page = nextPage
          getData()
        } else {
          adapter.onLoadMoreComplete(null)
        }
      }
    }
  }

  abstract fun getData()

  override fun noMoreLoad(newItemsSize: Int) = Unit

}
