package com.galvoto.api.discover.models

import com.galvoto.api.models.TrackAPI
import com.squareup.moshi.Json

/**
 * A banner of the discover screen: its images, texts and the track it promotes.
 */
class BannerAPI(
    @Json(name = "img") val img: String = "",
    @Json(name = "mobile") val mobile: String = "",
    @Json(name = "template_id") val templateId: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "subtitle") val subtitle: String = "",
    @Json(name = "track") val track: TrackAPI? = null
)
