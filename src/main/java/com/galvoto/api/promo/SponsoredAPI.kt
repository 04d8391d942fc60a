package com.galvoto.api.promo

/**
 * A promoted item of a feed section: its promotion id, date and kind, and the promoted media.
 */
class SponsoredAPI<T>(
    val id: Int,
    val date: String,
    val type: String,
    val media: T
)
