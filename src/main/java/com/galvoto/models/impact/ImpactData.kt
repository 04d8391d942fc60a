package com.galvoto.models.impact

import com.galvoto.models.impact.artist.ImpactArtistProducer
import com.galvoto.models.impact.artist.ImpactArtistTrack
import com.galvoto.models.impact.producer.ImpactProducerTrack

/**
 * The member's year in review: as a listener (artist) or as a producer; whichever is set picks
 * the story's templates.
 */
data class ImpactData(
    val artist: ImpactArtist? = null,
    val producer: ImpactProducer? = null
)

/**
 * A listener's year: the tracks and producers they played most, how many songs they started and
 * their counters.
 */
data class ImpactArtist(
    val status: ImpactStatus,
    val stats: ImpactStats,
    val tracks: List<ImpactArtistTrack> = emptyList(),
    val producers: List<ImpactArtistProducer> = emptyList(),
    val numberOfSongs: Int = 0
) {
    /** The round-up needs a top track and a top producer. */
    fun isArtistRoundUpVisible(): Boolean = tracks.isNotEmpty() && producers.isNotEmpty()
}

/**
 * A producer's year: their tracks, most played first, and their counters.
 */
data class ImpactProducer(
    val status: ImpactStatus,
    val stats: ImpactStats,
    val tracks: List<ImpactProducerTrack> = emptyList()
) {
    /** The round-up needs a track that was played. */
    fun isProducerRoundUpVisible(): Boolean = tracks.any { it.plays > 0 }
}
