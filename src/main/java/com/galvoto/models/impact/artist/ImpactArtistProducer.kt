package com.galvoto.models.impact.artist

import com.galvoto.models.impact.ImpactAvatar

/** A producer a listener played most. */
data class ImpactArtistProducer(
    val name: String,
    val artwork: ImpactAvatar
)
