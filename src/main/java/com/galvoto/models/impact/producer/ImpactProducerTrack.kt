package com.galvoto.models.impact.producer

import com.galvoto.models.impact.ImpactAvatar

/** One of a producer's tracks with its plays of the year. */
data class ImpactProducerTrack(
    val title: String,
    val plays: Int,
    val artwork: ImpactAvatar
)
