package com.galvoto.api.misc.models

import com.squareup.moshi.Json

/**
 * A mood tracks can be filtered by.
 */
class MoodAPI(
    @Json(name = "id") val id: Int,
    @Json(name = "details") val details: Details
) {
    class Details(
        @Json(name = "title") val title: String = "",
        @Json(name = "uri") val uri: String? = null
    )
}
