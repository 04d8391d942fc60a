/*
 * Builds the closing round-up story and post for an artist's recap from the username, avatar, top
 * track, top producer and up to three positive statistics. The image delegates receive the avatar,
 * track artwork and producer artwork as bitmaps, with a placeholder drawable for a missing avatar.
 * The text slots are filled from getters that truncate the username and pick the stats. These
 * getters read only constructor properties, so they are valid while the delegates initialize even
 * though they are declared after them.
 */
package com.galvoto.impact.templates.artist

import android.content.Context
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.toNumberFormat
import com.galvoto.impact.R
import com.galvoto.impact.delegates.LottieImageDelegate
import com.galvoto.impact.delegates.LottieTextDelegate
import com.galvoto.impact.extensions.getProperBitmap
import com.galvoto.impact.models.ImpactTemplate
import com.galvoto.impact.models.Template
import com.galvoto.models.impact.ImpactAvatar
import com.galvoto.models.impact.artist.ImpactArtistProducer
import com.galvoto.models.impact.artist.ImpactArtistTrack

class ArtistRoundUpTemplate(
    private val context: Context?,
    private val username: String,
    userAvatar: ImpactAvatar?,
    track: ImpactArtistTrack,
    producer: ImpactArtistProducer,
    private val playlists: Int,
    private val songs: Int,
    private val interactions: Int
) : ImpactTemplate {
    override val value = R.raw.artist_round_up_template

    override val templateType = Template.ARTIST_ROUND_UP

    override val displayTime = 5f

    override val canShare = true

    override var feedResourceId: Int? = R.raw.artist_round_up_post_template

    override var backgroundResourceId: Int? = R.drawable.bg_artist_round_up

    /**
     * bitmapMap is never null here: track and producer artwork are always converted, and the
     * avatar bitmap is added only when userAvatar is present.
     */
    override var storyImageDelegate: LottieImageDelegate? = LottieImageDelegate(
        context = context,
        assetMap = mapOf(
            "img_3.png" to R.drawable.ic_beastars_red,
            // The placeholder image is only used while there is no avatar
            if (userAvatar == null) "img_2.png" to R.drawable.ic_placeholder_user_88 else "" to 0,
        ),
        bitmapMap = mapOf(
            if (userAvatar != null) "img_2.png" to userAvatar.getProperBitmap(context) else "" to null,
            "img_1.png" to track.artwork.getProperBitmap(context),
            "img_0.png" to producer.artwork.getProperBitmap(context)
        )
    )

    /**
     * The three stat rows fill the ENGAGEMENTS, SONGS STARTED and PLAYLISTS CREATED slots by
     * position, not by kind, so a skipped stat moves the later ones up into earlier slots.
     */
    override var storyTextDelegate = LottieTextDelegate(
        textMap = mapOf(
            "2023 IMPACT" to R.string.lb_year_impact.idToString(context),
            "#BEATSTARSIMPACT" to R.string.lb_hashtag_impact.idToString(context),
            "NAME OF ARTIST" to storyUsername,
            "name of artist" to postUsername,
            "ENGAGEMENTS" to firstLine.first,
            "30,000" to firstLine.second,
            "SONGS STARTED" to secondLine.first,
            "40,000" to secondLine.second,
            "PLAYLISTS CREATED" to thirdLine.first,
            "50,000" to thirdLine.second,
            "#1 PRODUCER" to R.string.lb_1_producer.idToString(context),
            "#1 BEAT" to R.string.lb_1_beat.idToString(context),
            "MANTRA" to producer.name,
            "VENOM [Buy 1 Get 9 FREE]" to track.name
        )
    )

    /**
     * Uses the same slot layout as the story delegate, but the post animation's image names end in
     * .jpg.
     */
    override var feedImageDelegate: LottieImageDelegate? = LottieImageDelegate(
        context = context,
        assetMap = mapOf(
            "img_3.png" to R.drawable.ic_beastars_red,
            // The placeholder image is only used while there is no avatar
            if (userAvatar == null) "img_2.jpg" to R.drawable.ic_placeholder_user_88 else "" to 0,
        ),
        bitmapMap = mapOf(
            if (userAvatar != null) "img_2.jpg" to userAvatar.getProperBitmap(context) else "" to null,
            "img_1.jpg" to track.artwork.getProperBitmap(context),
            "img_0.jpg" to producer.artwork.getProperBitmap(context)
        )
    )

    override var feedTextDelegate: LottieTextDelegate? = null

    private var statsList = listOf<Pair<String, String>>()

    /**
     * A name of 42 or more characters keeps its first 40 and gains an ellipsis, so a 50-character
     * name shows as 43 characters, while a 41-character name is left whole.
     */
    private val storyUsername: String
        get() {
            return if (username.length >= 42) "${username.substring(0, 40)}..." else username
        }

    /**
     * 24 or more characters become the first 22 plus an ellipsis, so a 30-character name shows as
     * 25 characters.
     */
    private val postUsername: String
        get() {
            return if (username.length >= 24) "${username.substring(0, 22)}..." else username
        }

    /**
     * Builds a fresh list on every call, so firstLine, secondLine and thirdLine each rebuild it.
     */
    private fun getStatsList(): List<Pair<String, String>> {
        return context.getArtistStatsList()
    }

    /**
     * Adds one row per positive count in the fixed order interactions, songs, playlists, so a zero
     * or negative count leaves no gap. With interactions 0, songs 5 and playlists 3, the list
     * holds songs and then playlists. Only the interactions label is uppercased.
     */
    private fun Context?.getArtistStatsList(): List<Pair<String, String>> {
        return mutableListOf<Pair<String, String>>().apply {
            if (interactions > 0) add(
                Pair(
                    R.string.lb_interactions.idToString(this@getArtistStatsList).uppercase(),
                    interactions.toNumberFormat()
                )
            )
            if (songs > 0) add(
                Pair(
                    R.string.lb_songs_started.idToString(this@getArtistStatsList),
                    songs.toNumberFormat()
                )
            )
            if (playlists > 0) add(
                Pair(
                    R.string.lb_playlists_created.idToString(this@getArtistStatsList),
                    playlists.toNumberFormat()
                )
            )
        }.toList()
    }

    /**
     * A missing row becomes a pair of empty strings; in the example above, thirdLine is empty and
     * both of its slots get blank text.
     */
    private val firstLine: Pair<String, String>
        get() {
            return getStatsList().getOrNull(0) ?: Pair("", "")
        }

    private val secondLine: Pair<String, String>
        get() {
            return getStatsList().getOrNull(1) ?: Pair("", "")
        }

    private val thirdLine: Pair<String, String>
        get() {
            return getStatsList().getOrNull(2) ?: Pair("", "")
        }
}
