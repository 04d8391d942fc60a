package com.galvoto.api.discover.models

import com.galvoto.api.models.TrackAPI
import com.galvoto.api.playlists.responses.CarouselAPI
import com.squareup.moshi.Json

/**
 * The track carousels of the discover screen.
 */
class DiscoverCarouselsAPI(@Json(name = "list") val list: List<CarouselAPI<TrackAPI>> = emptyList())
