/*
 * Turns the GraphQL impact fragment into ImpactData, whose artist part holds a status, two
 * counters and two lists of listened items. The status is read first and decides whether anything
 * is built: a null fragment, a null status or any raw value other than the two known names throws
 * ParsingException. Every field after it has a default: missing counters become 0, missing lists
 * become empty, null list entries are skipped, and a missing title or name becomes an empty
 * string. Artworks go through ImpactAvatarFactory, which keeps the small rendition or null.
 */
package com.galvoto.mobile.creation.models.factories.impact

import com.galvoto.fragment.ImpactDataFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.models.impact.ImpactArtist
import com.galvoto.models.impact.ImpactData
import com.galvoto.models.impact.ImpactStats
import com.galvoto.models.impact.ImpactStatus
import com.galvoto.models.impact.artist.ImpactArtistProducer
import com.galvoto.models.impact.artist.ImpactArtistTrack

/**
 * The member's impact as a listener (artist side): engagement, playlists created, the tracks and
 * producers listened to most and the songs started with the lyrics writer. The status is required.
 */
class ImpactDataFactory {
    companion object {
        @Throws(ParsingException::class)
        fun initWith(fragment: ImpactDataFragment?): ImpactData {
            // The raw string is matched against the enum names, so "PROCESSING" gives PROCESSING.
            // A null fragment makes this null and takes the throwing branch.
            val status = when (fragment?.status?.rawValue) {
                ImpactStatus.PUBLISHED.name -> ImpactStatus.PUBLISHED
                ImpactStatus.PROCESSING.name -> ImpactStatus.PROCESSING
                else -> throw ParsingException.decodingException(fragment.toString(), "ImpactDataFragment.status is Null")
            }
            // Without a stats block both counters stay at 0.
            val stats = fragment.stats?.impactStatsFragment
            return ImpactData(
                artist = ImpactArtist(
                    status = status,
                    stats = ImpactStats(
                        interactions = stats?.engagement?.toInt() ?: 0,
                        playlists = stats?.playListsCreated?.toInt() ?: 0
                    ),
                    tracks = fragment.topTracksListened?.mapNotNull { it?.impactTrackFragment }?.map {
                        // Entries whose impactTrackFragment was null were already dropped by
                        // mapNotNull. A track with no title is still kept, with an empty title.
                        ImpactArtistTrack(it.title ?: "", ImpactAvatarFactory.initWith(it.artwork?.artworkFileFragment))
                    } ?: emptyList(),
                    producers = fragment.topProducersListened?.mapNotNull { it?.impactProducerFragment }?.map {
                        ImpactArtistProducer(it.displayName ?: "", ImpactAvatarFactory.initWith(it.artwork?.artworkFileFragment))
                    } ?: emptyList(),
                    numberOfSongs = fragment.impactLyricsWriter?.count?.toInt() ?: 0
                )
            )
        }
    }
}
