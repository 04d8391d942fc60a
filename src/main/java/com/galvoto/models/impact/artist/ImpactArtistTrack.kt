package com.galvoto.models.impact.artist

import com.galvoto.models.impact.ImpactAvatar

/** A track a listener played most. */
data class ImpactArtistTrack(
    val name: String,
    val artwork: ImpactAvatar
)
