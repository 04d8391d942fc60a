package com.galvoto.models.impact

/**
 * A year's counters on an impact story.
 */
data class ImpactStats(
    val plays: Int = 0,
    val listeners: Int = 0,
    val tracks: Int = 0,
    val followers: Int = 0,
    val countries: Int = 0,
    val interactions: Int = 0,
    val playlists: Int = 0
)
