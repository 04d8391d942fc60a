package com.galvoto.api.app

/**
 * Where a paged list stands: the page last loaded, the number of elements, the number of pages
 * and whether that page was the last one. Transient: a JSON page names these its own way.
 *
 * Callers name the four arguments two ways: (count, limit, nextPage, isLastPage) for the
 * constructor and initWith, and (page, numberOfElements, totalPage, last, totalElements) for the
 * five-argument forms; positional calls with four arguments take the first.
 */
open class Pagination(
    count: Int,
    limit: Int,
    nextPage: Int,
    isLastPage: Boolean
) {
    @Transient
    var pageNumber: Int = count

    @Transient
    var numberTotalElements: Int = limit

    @Transient
    var totalPages: Int = nextPage

    @Transient
    var isLastPage: Boolean = isLastPage

    /**
     * Every element of every page, when the server tells it (0 otherwise).
     */
    @Transient
    var totalElementsCount: Int = 0

    constructor(page: Int, numberOfElements: Int, totalPage: Int, last: Boolean, totalElements: Int) :
        this(page, numberOfElements, totalPage, last) {
        this.totalElementsCount = totalElements
    }

    companion object {
        fun initWith(count: Int, limit: Int, nextPage: Int, isLastPage: Boolean): Pagination =
            Pagination(count, limit, nextPage, isLastPage)

        fun initWith(page: Int, numberOfElements: Int, totalPage: Int, last: Boolean, totalElements: Int = 0): Pagination =
            Pagination(page, numberOfElements, totalPage, last, totalElements)
    }
}
