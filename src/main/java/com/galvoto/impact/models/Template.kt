/*
 * Enumerates every kind of card, each paired with a raw resource id, and turns a kind into a ready
 * ImpactTemplate. getTemplate sends each constant to its own private builder. Each builder reads
 * from ImpactWrapper.impactStoreApplied or ImpactWrapper.instance and returns null when the
 * context or a value that card needs is absent. Otherwise it passes those values to the matching
 * template class. Builders that show an avatar or track artwork call loadBitmap on that URL before
 * constructing the template.
 */
package com.galvoto.impact.models

import android.content.Context

import com.galvoto.impact.ImpactWrapper
import com.galvoto.impact.R
import com.galvoto.impact.extensions.loadBitmap
import com.galvoto.impact.templates.IntroTemplate
import com.galvoto.impact.templates.artist.ArtistEngagementTemplate
import com.galvoto.impact.templates.artist.ArtistPlaylistsCreatedTemplate
import com.galvoto.impact.templates.artist.ArtistRoundUpTemplate
import com.galvoto.impact.templates.artist.ArtistStartedSongsTemplate
import com.galvoto.impact.templates.artist.ArtistTopProducersTemplate
import com.galvoto.impact.templates.artist.ArtistTopTracksTemplate
import com.galvoto.impact.templates.producer.ProducerFollowersGainedTemplate
import com.galvoto.impact.templates.producer.ProducerGlobalLoveTemplate
import com.galvoto.impact.templates.producer.ProducerMostPlayedTemplate
import com.galvoto.impact.templates.producer.ProducerRoundUpTemplate
import com.galvoto.impact.templates.producer.ProducerTotalPlaysTemplate
import com.galvoto.impact.templates.producer.ProducerTracksUploadedTemplate

/**
 * value holds the R.raw resource id paired with this kind of card.
 */
enum class Template(val value: Int)  {

    INTRO(R.raw.intro_template),
    PRODUCER_MOST_PLAYED(R.raw.producer_most_played_template),
    PRODUCER_TRACKS_UPLOADED(R.raw.producer_tracks_uploaded_template),
    PRODUCER_TOTAL_PLAYS(R.raw.producer_total_plays_template),
    PRODUCER_GLOBAL_LOVE(R.raw.producer_global_love_template),
    PRODUCER_FOLLOWERS_GAINED(R.raw.producer_followers_gained_template),
    PRODUCER_ROUND_UP(R.raw.producer_round_up_template),
    ARTIST_TOP_TRACKS(R.raw.artist_top_tracks_template),
    ARTIST_TOP_PRODUCERS(R.raw.artist_top_producers_template),
    ARTIST_STARTED_SONGS(R.raw.artist_started_songs_template),
    ARTIST_ENGAGEMENT(R.raw.artist_engagement_template),
    ARTIST_PLAYLISTS_CREATED(R.raw.artist_playlists_created_template),
    ARTIST_ROUND_UP(R.raw.artist_round_up_template);

    /**
     * The when is used as an expression, so it must cover every constant: adding an enum entry
     * without a builder branch fails to compile. A null result means the card cannot be built
     * right now, because context is null or the stored impact data lacks what that card needs, and
     * callers must handle it.
     */
    fun getTemplate(context: Context?): ImpactTemplate? {
        val impactTemplate = when (this) {
            INTRO -> getIntroTemplate(context)
            PRODUCER_MOST_PLAYED -> getProducerMostPlayedTemplate(context)
            PRODUCER_TRACKS_UPLOADED -> getProducerTracksUploaded(context)
            PRODUCER_TOTAL_PLAYS -> getProducerTotalPlaysTemplate(context)
            PRODUCER_GLOBAL_LOVE -> getProducerGlobalLoveTemplate(context)
            PRODUCER_FOLLOWERS_GAINED -> getProducerFollowersGainedTemplate(context)
            PRODUCER_ROUND_UP -> getProducerRoundUpTemplate(context)
            ARTIST_TOP_TRACKS -> getArtistTopTracksTemplate(context)
            ARTIST_TOP_PRODUCERS -> getArtistTopProducersTemplate(context)
            ARTIST_STARTED_SONGS -> getArtistStartedSongsTemplate(context)
            ARTIST_ENGAGEMENT -> getArtistEngagementTemplate(context)
            ARTIST_PLAYLISTS_CREATED -> getArtistPlaylistsCreatedTemplate(context)
            ARTIST_ROUND_UP -> getArtistRoundUpTemplate(context)
        }

        return impactTemplate
    }

    /**
     * Only context is required here; a null avatar URL is passed through, so the intro card is
     * built even without an avatar.
     */
    private fun getIntroTemplate(context: Context?): ImpactTemplate? {
        context ?: return null
        val avatarUrl = ImpactWrapper.impactStoreApplied.getUserAvatar(context)
        avatarUrl?.loadBitmap(context)
        return IntroTemplate(context, avatarUrl)
    }

    private fun getProducerMostPlayedTemplate(context: Context?): ImpactTemplate? {
        context ?: return null
        // The first track is the one shown. A missing or empty track list gives null instead of
        // throwing, because getOrNull(0) on an empty list returns null.
        val track = ImpactWrapper.impactStoreApplied.impactData?.producer?.tracks?.getOrNull(0) ?: return null
        // Artwork is loaded with the context before the template is constructed; the return value
        // of loadBitmap is not used.
        track.artwork.loadBitmap(context)
        return ProducerMostPlayedTemplate(context, track)
    }

    private fun getProducerTracksUploaded(context: Context?): ImpactTemplate? {
        context ?: return null
        // Both the track list and the stats total must be present. The total comes from stats
        // rather than tracks.size, so the two can differ, and an empty list still yields a card.
        val tracks = ImpactWrapper.impactStoreApplied.impactData?.producer?.tracks ?: return null
        val tracksTotal = ImpactWrapper.impactStoreApplied.impactData?.producer?.stats?.tracks ?: return null
        return ProducerTracksUploadedTemplate(context, tracksTotal, tracks)
    }

    private fun getProducerTotalPlaysTemplate(context: Context?): ImpactTemplate? {
        context ?: return null
        // Plays are checked before the avatar is touched, so a missing plays value returns null
        // without calling loadBitmap.
        val plays: Int = ImpactWrapper.impactStoreApplied.impactData?.producer?.stats?.plays ?: return null
        val avatarUrl = ImpactWrapper.impactStoreApplied.getUserAvatar(context)
        avatarUrl?.loadBitmap(context)
        return ProducerTotalPlaysTemplate(context, plays, avatarUrl)
    }

    private fun getProducerGlobalLoveTemplate(context: Context?): ImpactTemplate? {
        context ?: return null
        val countries: Int = ImpactWrapper.impactStoreApplied.impactData?.producer?.stats?.countries ?: return null
        return ProducerGlobalLoveTemplate(context, countries)
    }

    private fun getProducerFollowersGainedTemplate(context: Context?): ImpactTemplate? {
        context ?: return null
        val followers: Int = ImpactWrapper.impactStoreApplied.impactData?.producer?.stats?.followers ?: return null
        return ProducerFollowersGainedTemplate(context, followers)
    }

    private fun getProducerRoundUpTemplate(context: Context?): ImpactTemplate? {
        context ?: return null

        // The avatar is loaded before the stats check, so loadBitmap runs even when this method
        // then returns null for missing stats.
        val avatarUrl = ImpactWrapper.impactStoreApplied.getUserAvatar(context)
        avatarUrl?.loadBitmap(context)

        val stats = ImpactWrapper.impactStoreApplied.impactData?.producer?.stats ?: return null
        // The name falls back from displayName to userName and then to an empty string. A user
        // with no displayName but a userName shows the userName; with neither, the card gets ""
        // instead of being skipped.
        val displayName: String = ImpactWrapper.instance.mainUser.user?.displayName
            ?: ImpactWrapper.instance.mainUser.user?.userName
            ?: ""

        return ProducerRoundUpTemplate(context, avatarUrl, displayName, stats)
    }

    private fun getArtistTopTracksTemplate(context: Context?): ImpactTemplate? {
        context ?: return null
        // Unlike the producer most-played card, the whole list is passed on, and it may be empty.
        val tracks = ImpactWrapper.impactStoreApplied.impactData?.artist?.tracks ?: return null
        return ArtistTopTracksTemplate(context, tracks)
    }

    private fun getArtistTopProducersTemplate(context: Context?): ImpactTemplate? {
        context ?: return null
        val producers = ImpactWrapper.impactStoreApplied.impactData?.artist?.producers ?: return null
        return ArtistTopProducersTemplate(context, producers)
    }

    private fun getArtistStartedSongsTemplate(context: Context?): ImpactTemplate? {
        context ?: return null
        val avatarUrl = ImpactWrapper.impactStoreApplied.getUserAvatar(context)
        avatarUrl?.loadBitmap(context)
        // As in the producer round-up, the avatar is loaded before this check, so loadBitmap has
        // already run when numberOfSongs is missing and null is returned.
        val songsStarted = ImpactWrapper.impactStoreApplied.impactData?.artist?.numberOfSongs ?: return null
        return ArtistStartedSongsTemplate(context, songsStarted, avatarUrl)
    }

    private fun getArtistEngagementTemplate(context: Context?): ImpactTemplate? {
        context ?: return null
        val interactions = ImpactWrapper.impactStoreApplied.impactData?.artist?.stats?.interactions ?: return null
        return ArtistEngagementTemplate(context, interactions)
    }

    private fun getArtistPlaylistsCreatedTemplate(context: Context?): ImpactTemplate? {
        context ?: return null
        val playlists = ImpactWrapper.impactStoreApplied.impactData?.artist?.stats?.playlists ?: return null
        return ArtistPlaylistsCreatedTemplate(context, playlists)
    }

    private fun getArtistRoundUpTemplate(context: Context?): ImpactTemplate? {
        context ?: return null

        // This uses the same name fallback as the producer round-up, so the name alone never makes
        // this method return null.
        val displayName: String = ImpactWrapper.instance.mainUser.user?.displayName
            ?: ImpactWrapper.instance.mainUser.user?.userName
            ?: ""

        val avatarUrl = ImpactWrapper.impactStoreApplied.getUserAvatar(context)
        avatarUrl?.loadBitmap(context)

        // A card needs artist data with at least one track and one producer; the first of each is
        // shown, and an empty list on either side means no card is built.
        val impactArtist = ImpactWrapper.impactStoreApplied.impactData?.artist ?: return null

        val track = impactArtist.tracks.getOrNull(0) ?: return null
        val producer = impactArtist.producers.getOrNull(0) ?: return null
        // Once artist is non-null, playlists, numberOfSongs and interactions are read directly,
        // with no further null checks.
        val playlistsCreated = impactArtist.stats.playlists
        val songsStarted = impactArtist.numberOfSongs
        val interactions = impactArtist.stats.interactions

        return ArtistRoundUpTemplate(context,
            displayName,
            avatarUrl,
            track,
            producer,
            playlistsCreated,
            songsStarted,
            interactions)
    }
}
