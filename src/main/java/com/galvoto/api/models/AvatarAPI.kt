package com.galvoto.api.models

import com.squareup.moshi.Json

/**
 * An image as the REST services send it: three sizes, or a resizing address (url + key).
 */
class AvatarAPI(
    @Json(name = "thumb") val thumb: String = "",
    @Json(name = "default") val default: String = "",
    @Json(name = "original") val original: String = "",
    @Json(name = "url") val url: String? = null,
    @Json(name = "key") val key: String? = null
)
