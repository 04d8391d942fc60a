package com.galvoto.api.auth.models

import com.squareup.moshi.Json

/**
 * A tag the onboarding suggests: the tag as written (#lofi) and clean (lofi), its votes and
 * whether the member voted or staff endorsed it.
 */
data class TagAPI(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "tag_id") val tagId: Int? = null,
    @Json(name = "tag") val tag: String? = null,
    @Json(name = "tag_clean") val tagClean: String? = null,
    @Json(name = "votes") val votes: Int? = null,
    @Json(name = "voted") val voted: Boolean? = null,
    @Json(name = "endorsed") val endorsed: Boolean? = null
)
