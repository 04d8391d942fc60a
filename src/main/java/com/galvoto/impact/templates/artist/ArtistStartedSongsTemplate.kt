/*
 * Builds a story slide for an artist's top producers, filling the ImpactTemplate contract with
 * fixed resource ids and timing. Its text and image delegates are built once, from the constructor
 * arguments. Only the story side gets delegates; the feed delegates stay null even though a feed
 * animation id is set.
 */
package com.galvoto.impact.templates.artist

import android.content.Context
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.quantityFormatter
import com.galvoto.global.extensions.toNumberFormat
import com.galvoto.impact.R
import com.galvoto.impact.delegates.LottieImageDelegate
import com.galvoto.impact.delegates.LottieTextDelegate
import com.galvoto.impact.extensions.getProperBitmap
import com.galvoto.impact.models.ImpactTemplate
import com.galvoto.impact.models.Template
import com.galvoto.models.impact.ImpactAvatar

class ArtistStartedSongsTemplate(
    context: Context?,
    songs: Int,
    userAvatar: ImpactAvatar?
) : ImpactTemplate {

    override val value: Int = R.raw.artist_started_songs_template
    override val templateType: Template = Template.ARTIST_STARTED_SONGS
    override val displayTime: Float = 5f
    override val canShare: Boolean = true

    override var feedResourceId: Int? = R.raw.artist_started_songs_post_template
    /**
     * Keys are placeholder texts and values their replacements. The description is keyed twice,
     * once with a carriage-return break, so both spellings get the same string. With songs = 1200,
     * "83" becomes songs.toNumberFormat(), and quantityFormatter gets both the singular and plural
     * label ids.
     */
    override var storyTextDelegate = LottieTextDelegate(
        textMap = mapOf(
            "2023 IMPACT" to idToString(R.string.lb_year_impact, context),
            "#BEATSTARSIMPACT" to idToString(R.string.lb_hashtag_impact, context),
            "you started" to idToString(R.string.lb_you_started, context),
            "Keep the pen flowing - your next hit is around the corner!" to idToString(R.string.txt_songs_started_description, context),
            "Keep the pen flowing - your next hit\ris around the corner!" to idToString(R.string.txt_songs_started_description, context),
            "songs this year!" to quantityFormatter(songs, context, R.string.lb_song_this_year, R.string.lb_songs_this_year),
            "83" to songs.toNumberFormat(),
        )
    )
    override var feedTextDelegate: LottieTextDelegate? = null
    /**
     * With no avatar, img_0.jpg uses the placeholder drawable and bitmapMap is null. With an
     * avatar, imageMap gets a filler pair instead, and img_0.jpg comes only from the avatar
     * bitmap.
     */
    override var storyImageDelegate: LottieImageDelegate? = LottieImageDelegate(
        context = context,
        imageMap = mapOf(
            "img_1.png" to R.drawable.ic_beastars_red,
            (if (userAvatar == null) "img_0.jpg" to R.drawable.ic_placeholder_user_88 else "" to 0)
        ),

        bitmapMap = userAvatar?.let {
            mapOf("img_0.jpg" to it.getProperBitmap(context))
        }
    )
    override var feedImageDelegate: LottieImageDelegate? = null
    override var backgroundResourceId: Int? = R.drawable.bg_artist_started_songs

}
