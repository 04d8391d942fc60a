/*
 * A playlist search result, built from JSON by initWith and shown through several presentation
 * interfaces: its title, a singular-or-plural track count, the owner's profile title as
 * description, and the artwork avatar. Identity comes from id and idV2, while stats and social
 * interaction start as default observable values that parsing never fills. initWithSafe wraps
 * initWith in AnalyticsManager.runSafelyAndLog and returns its nullable result.
 */
package com.galvoto.search.models

import android.content.Context
import com.galvoto.analytics.AnalyticsManager
import com.galvoto.api.search.models.SearchType
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.global.exceptions.ParsingException.Companion.decodingException
import com.galvoto.global.extensions.quantityFormatter
import com.galvoto.global.extensions.toSpan
import com.galvoto.global.helpers.Variable
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.models.Stats
import com.galvoto.models.images.Avatar
import com.galvoto.models.interfaces.IdInterface
import com.galvoto.models.interfaces.MediumPresentation
import com.galvoto.models.interfaces.SocialInteractionInterface
import com.galvoto.models.interfaces.presentation.SimpleMusicianLabelPresentation
import com.galvoto.models.musician.Profile
import com.galvoto.models.social.SocialInteraction
import com.galvoto.models.tracks.SearchItem
import com.galvoto.views.R
import me.gujun.android.span.Span
import org.json.JSONObject

class PlaylistSearch(
        var avatar: Avatar?,
        val playlistTitle: String,
        val created: String,
        override val id: String,
        override val idV2: String,
        val numberOfTracks: Int,
        override val profile: Profile
) : SearchItem, SimpleMusicianLabelPresentation, Identifiable, IdInterface, MediumPresentation, SocialInteractionInterface {
    override val type: SearchType
        get() = SearchType.PLAYLIST
    /**
     * Derived from the hash of the id string, so equal ids give equal identifiers.
     */
    override val identifier: Int
        get() = id.hashCode()
    override val placeholderRes: Int
        get() = R.drawable.ic_placeholder_playlist_88
    override val objectId: String
        get() = id
    override val statsObs: Variable<Stats> = Variable(Stats())
    override val socialInteractionObs: Variable<SocialInteraction> = Variable(SocialInteraction())
    /**
     * A v2Id that is empty or not an integer, such as "abc", yields -1.
     */
    override val objectIdV2: Int
        get() = idV2.toIntOrNull() ?: -1
    override val aspectRatio: String
        get() = "1:1"

    override fun getImageToPresent(): Avatar? = avatar

    override fun getTitleToPresent(context: Context): String {
        return playlistTitle
    }

    override fun getSpecialTitleToPresent(context: Context): Span {
        // quantityFormatter chooses between lb_x_track and lb_x_tracks for numberOfTracks, and the
        // resulting text is wrapped in a Span.
        return numberOfTracks.quantityFormatter(context, R.string.lb_x_track, R.string.lb_x_tracks).toSpan()
    }

    override fun getDescriptionToPresent(context: Context): String? {
        return profile.getTitleToPresent(context)
    }

    companion object {
        fun initWithSafe(playlistJSON: JSONObject?): PlaylistSearch? {
            return AnalyticsManager.runSafelyAndLog {
                PlaylistSearch.initWith(playlistJSON)
            }
        }

        @Throws(ParsingException::class)
        fun initWith(playlistJSON: JSONObject?): PlaylistSearch {
            // A null input throws at once, before any field is read.
            playlistJSON ?: throw decodingException(playlistJSON.toString(), "playlistJSON is Null")

            // Artwork may be absent; optJSONObject then returns null, which is still handed to
            // Avatar.initWithSafe, so avatar can be null.
            val artworkJSON = playlistJSON.optJSONObject("artwork")
            val avatar = Avatar.initWithSafe(artworkJSON)
            // optString returns an empty string for missing keys, so created, id, title and v2Id
            // are never null but may be empty.
            val created = playlistJSON.optString("created")
            val id = playlistJSON.optString("id")
            val profileJSON = playlistJSON.optJSONObject("profile")
            // The profile is the only field whose absence, or failed parsing, aborts the whole
            // result.
            val profile = Profile.initWithSafe(profileJSON)
                    ?: throw decodingException(playlistJSON.toString(), "ProfileJSON is Null")
            val title = playlistJSON.optString("title")
            val v2Id = playlistJSON.optString("v2Id")
            val metadataJSON = playlistJSON.optJSONObject("metadata")
            // Missing metadata, or a missing itemCount inside it, gives 0 tracks.
            val numberOfTracks = metadataJSON?.optInt("itemCount") ?: 0

            return PlaylistSearch(
                    avatar,
                    title,
                    created,
                    id,
                    v2Id,
                    numberOfTracks,
                    profile
            )
        }
    }
}
