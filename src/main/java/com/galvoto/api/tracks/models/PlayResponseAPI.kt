/*
 * Holds the optional message of the answer, null when the key is absent.
 */
package com.galvoto.api.tracks.models

import com.squareup.moshi.Json

class PlayResponseAPI(@Json(name = "message") val message: String? = null)
