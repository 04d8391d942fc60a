package com.galvoto.api.wallet.response

import com.squareup.moshi.Json

/**
 * A page of a V3 list that continues from an offset token.
 */
class PagedResponseOffsetV3<T>(
    @Json(name = "offset") val offset: String = "",
    @Json(name = "last") val isLast: Boolean = true,
    @Json(name = "content") val content: List<T> = emptyList()
)
