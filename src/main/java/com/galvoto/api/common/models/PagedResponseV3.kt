package com.galvoto.api.common.models

import com.galvoto.api.app.Pagination
import com.squareup.moshi.Json

/**
 * A page of a V3 list; it is also the list's pagination.
 */
class PagedResponseV3<T>(
    @Json(name = "content") val content: List<T>,
    @Json(name = "number") val number: Int,
    @Json(name = "totalElements") val totalElements: Int,
    @Json(name = "totalPages") val pages: Int,
    @Json(name = "last") val last: Boolean
) : Pagination(number, totalElements, pages, last) {
    /** The element count by the name the list stores read. */
    val numberOfElements: Int
        get() = numberTotalElements

    val isLast: Boolean
        get() = last
}
