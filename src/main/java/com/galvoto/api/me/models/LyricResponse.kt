/*
 * Wraps the lyric under the lyric key; it defaults to null.
 */
package com.galvoto.api.me.models

import com.squareup.moshi.Json

class LyricResponse(
    @Json(name = "lyric") val lyric: LyricAPI? = null
)
