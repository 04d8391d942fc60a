package com.galvoto.api.tracks.models

import com.galvoto.api.models.TrackAPI
import com.squareup.moshi.Json

/**
 * One of the user's own tracks, as its edit form loads it.
 */
class TrackFormResult(@Json(name = "track") val track: TrackAPI? = null)
