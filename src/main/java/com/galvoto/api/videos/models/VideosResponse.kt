/*
 * Holds the videos parsed from the JSON list field, empty when absent.
 */
package com.galvoto.api.videos.models

import com.galvoto.api.models.VideoAPI
import com.squareup.moshi.Json

class VideosResponse(@Json(name = "list") val list: List<VideoAPI> = emptyList())
