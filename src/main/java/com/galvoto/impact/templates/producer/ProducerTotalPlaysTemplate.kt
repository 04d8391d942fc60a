/*
 * Describes the producer total-plays story slide as an ImpactTemplate: a raw Lottie animation plus
 * delegates that map the animation's placeholder text and image asset names to the user's own
 * values. Every property is computed once at construction from the context, play count and avatar.
 * Only the story gets text and image delegates; the feed gets just its own animation resource, and
 * both feed delegates stay null.
 */
package com.galvoto.impact.templates.producer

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

class ProducerTotalPlaysTemplate(
    context: Context?,
    plays: Int,
    userAvatar: ImpactAvatar?
) : ImpactTemplate {

    override val value: Int = R.raw.producer_total_plays_template
    override val templateType: Template = Template.PRODUCER_TOTAL_PLAYS

    override val displayTime: Float = 5f
    override val canShare: Boolean = true

    override var feedResourceId: Int? = R.raw.producer_total_plays_post_template
    override var feedImageDelegate: LottieImageDelegate? = null
    override var feedTextDelegate: LottieTextDelegate? = null

    /**
     * Keys are the literal sample strings in the animation; the count appears twice, once as a
     * formatted number and once as a label picked from a singular or a plural string id.
     */
    override var storyTextDelegate = LottieTextDelegate(
        mapOf(
            "2023 IMPACT" to idToString(R.string.lb_year_impact, context),
            "#BEATSTARSIMPACT" to idToString(R.string.lb_hashtag_impact, context),
            "65.3K" to plays.toNumberFormat(),
            "PLAYS this year" to plays.quantityFormatter(
                context,
                R.string.lb_play_this_year,
                R.string.lb_plays_this_year
            )
        )
    )

    /**
     * img_1.png is always the red logo; img_0.jpg uses the avatar bitmap when an avatar exists,
     * otherwise the placeholder drawable, since prebuiltImages is null then.
     */
    override var storyImageDelegate: LottieImageDelegate? = LottieImageDelegate(
        context = context,
        images = mapOf(
            "img_1.png" to R.drawable.ic_beastars_red,
            if (userAvatar == null) "img_0.jpg" to R.drawable.placeholder_user else "" to 0
        ),
        prebuiltImages = userAvatar?.let {
            mapOf(
                "img_0.jpg" to it.getProperBitmap(context)
            )
        }
    )

    override var backgroundResourceId: Int? = R.drawable.bg_producer_total_plays_template

}
