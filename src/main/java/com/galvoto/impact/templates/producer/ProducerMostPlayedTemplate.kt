/*
 * Builds the most-played-track story card from a single ImpactProducerTrack. The card combines the
 * cropped title, the play count with a singular or plural label, and fixed resource strings. The
 * track's artwork becomes a bitmap while storyImageDelegate is being initialized, so replacing
 * track afterwards does not change either delegate.
 */
package com.galvoto.impact.templates.producer

import android.content.Context
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.quantityFormatter
import com.galvoto.impact.R
import com.galvoto.impact.delegates.LottieImageDelegate
import com.galvoto.impact.delegates.LottieTextDelegate
import com.galvoto.impact.extensions.cropNameToSize
import com.galvoto.impact.extensions.getProperBitmap
import com.galvoto.impact.models.ImpactTemplate
import com.galvoto.impact.models.Template
import com.galvoto.models.impact.producer.ImpactProducerTrack

class ProducerMostPlayedTemplate(
    context: Context?,
    var track: ImpactProducerTrack
) : ImpactTemplate {
    override var feedImageDelegate: LottieImageDelegate? = null
    override var feedTextDelegate: LottieTextDelegate? = null
    override val value = R.raw.producer_most_played_template
    override val displayTime = 5.0f
    override val canShare = true
    override val templateType = Template.PRODUCER_MOST_PLAYED
    override var feedResourceId: Int? = R.raw.producer_most_played_post_template
    override var backgroundResourceId: Int? = R.drawable.bg_producer_most_played_template
    /**
     * Both "impact" and "2023 IMPACT" are mapped, to different string resources.
     */
    override var storyTextDelegate = LottieTextDelegate(mapOf(
        "impact" to idToString(R.string.lb_impact, context),
        "2023 IMPACT" to idToString(R.string.lb_year_impact, context),
        "#BEATSTARSIMPACT" to idToString(R.string.lb_hashtag_impact, context),
        "TRACKNAME" to track.title.cropNameToSize(20),
        "300K PLAys this year" to
                track.plays.quantityFormatter(context, R.string.lb_x_play_this_year, R.string.lb_x_plays_this_year),
        "Impressive! The people really\rvibed with this track!" to idToString(R.string.txt_top_beat_description, context)
    ))
    /**
     * Static drawables are passed in the first map and the artwork bitmap in the second. The logo
     * goes to img_0.png and the artwork to img_1.png.
     */
    override var storyImageDelegate: LottieImageDelegate? = LottieImageDelegate(
        context,
        mapOf("img_0.png" to R.drawable.ic_beastars_red),
        mapOf("img_1.png" to track.artwork.getProperBitmap(context))
    )
}
