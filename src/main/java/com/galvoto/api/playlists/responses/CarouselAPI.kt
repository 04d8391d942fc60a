/*
 * Generic Moshi wrapper pairing a type tag with a list of items.
 */
package com.galvoto.api.playlists.responses

import com.squareup.moshi.Json

class CarouselAPI<out T>(
        @Json(name = "type")
        val tagName: String,
        @Json(name = "list")
        val list: List<T>
)
