/*
 * Builds the story slide that lists an artist's top five tracks over a Lottie animation shown for
 * five seconds. The text and image delegates are filled once, when the object is made, from the
 * tracks and context given, and the feed and background fields stay null.
 */
package com.galvoto.impact.templates.artist

import android.content.Context
import com.galvoto.global.extensions.idToString
import com.galvoto.impact.R
import com.galvoto.impact.delegates.LottieImageDelegate
import com.galvoto.impact.delegates.LottieTextDelegate
import com.galvoto.impact.extensions.cropNameToSize
import com.galvoto.impact.extensions.getProperBitmap
import com.galvoto.impact.models.ImpactTemplate
import com.galvoto.impact.models.Template
import com.galvoto.models.impact.artist.ImpactArtistTrack

/**
 * Story slide for the artist's first five tracks, in list order (the tracks' twin of
 * ArtistTopProducersTemplate; this slide has no feed format).
 */
class ArtistTopTracksTemplate(
    var context: Context?,
    private var tracks: List<ImpactArtistTrack>
) : ImpactTemplate {

    override val value: Int = R.raw.artist_top_tracks_template
    override val templateType: Template = Template.ARTIST_TOP_TRACKS
    override val displayTime: Float = 5f
    override val canShare: Boolean = true

    override var feedResourceId: Int? = null
    /**
     * The title and hashtag samples get localised strings. The slots Track name 1 to 5 take tracks
     * 0 to 4, each cropped by cropNameToSize(20). A missing track leaves its slot empty, so with
     * two tracks, slots 3 to 5 show nothing.
     */
    override var storyTextDelegate: LottieTextDelegate = LottieTextDelegate(
        textMap = mapOf(
            "2023 IMPACT" to idToString(R.string.lb_year_impact, context),
            "#BEATSTARSIMPACT" to idToString(R.string.lb_hashtag_impact, context),
            "your top 5 tracks in 2023 " to idToString(R.string.txt_your_top_5_tracks_title, context),
            "your top 3\rtracks in 2023 " to idToString(R.string.txt_your_top_3_tracks_title, context)
        ) + (0 until 5).associate { "Track name ${it + 1}" to (tracks.getOrNull(it)?.name?.cropNameToSize(20) ?: "") }
    )
    override var feedTextDelegate: LottieTextDelegate? = null
    /**
     * img_0.jpg to img_4.jpg get each track's artwork bitmap, or null when the track or its
     * artwork is missing. Setting context later does not rebuild these maps.
     */
    override var storyImageDelegate: LottieImageDelegate? = LottieImageDelegate(
        context = context,
        imageMap = mapOf("img_5.png" to R.drawable.ic_beastars_red, "img_3.png" to R.drawable.ic_beastars_red),
        bitmapMap = (0 until 5).associate { "img_$it.jpg" to tracks.getOrNull(it)?.artwork?.getProperBitmap(context) }
    )
    override var feedImageDelegate: LottieImageDelegate? = null
    override var backgroundResourceId: Int? = null
}
