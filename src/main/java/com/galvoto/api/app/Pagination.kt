package com.galvoto.api.app

/**
 * Where a paged list stands: the page last loaded, the number of elements, the number of pages
 * and whether that page was the last one. Transient: a JSON page names these its own way.
 */
open class Pagination(
    @Transient var pageNumber: Int,
    @Transient var numberTotalElements: Int,
    @Transient var totalPages: Int,
    @Transient var isLastPage: Boolean
) {
    companion object {
        fun initWith(pageNumber: Int, numberTotalElements: Int, totalPages: Int, isLastPage: Boolean): Pagination =
            Pagination(pageNumber, numberTotalElements, totalPages, isLastPage)
    }
}
