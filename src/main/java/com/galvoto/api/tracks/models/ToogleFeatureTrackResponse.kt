/*
 * Reads is_featured from the answer, false when the key is missing.
 */
package com.galvoto.api.tracks.models

import com.squareup.moshi.Json

class ToogleFeatureTrackResponse(@Json(name = "is_featured") val isFeatured: Boolean = false)
