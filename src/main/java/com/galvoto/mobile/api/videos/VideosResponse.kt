/*
 * Holds the decoded videos response, with Moshi mapping the JSON code, message and list fields
 * onto it.
 */
package com.galvoto.mobile.api.videos

import com.galvoto.mobile.feed.models.Video
import com.squareup.moshi.Json

class VideosResponse(@field:Json(name = "code") val code: Int,
                     @field:Json(name = "message") val message: String,
                     @field:Json(name = "list") val list: List<Video>)
