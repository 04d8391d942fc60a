/*
 * Builds the follower-growth story card for a producer. The follower count is shown both as a
 * formatted number and with a singular or plural label, and the year label, hashtag and
 * description come from string resources through the optional context. All story text is computed
 * once, when storyTextDelegate is initialized, so later changes to followers do not alter it. The
 * feed text and image delegates stay null while the feed and background resources are set.
 */
package com.galvoto.impact.templates.producer

import android.content.Context
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.quantityFormatter
import com.galvoto.global.extensions.toNumberFormat
import com.galvoto.impact.R
import com.galvoto.impact.delegates.LottieImageDelegate
import com.galvoto.impact.delegates.LottieTextDelegate
import com.galvoto.impact.models.ImpactTemplate
import com.galvoto.impact.models.Template

class ProducerFollowersGainedTemplate(context: Context?, private var followers: Int) : ImpactTemplate {
    override var feedImageDelegate: LottieImageDelegate? = null
    override var feedTextDelegate: LottieTextDelegate? = null
    override val value = R.raw.producer_followers_gained_template
    override val displayTime = 5.0f
    override val canShare = true
    override val templateType = Template.PRODUCER_FOLLOWERS_GAINED
    override var feedResourceId: Int? = R.raw.producer_followers_gained_post_template
    override var backgroundResourceId: Int? = R.drawable.bg_producer_followers_gained_template
    /**
     * The description is mapped under two keys that differ only by a carriage return, and both get
     * the same resolved text.
     */
    override var storyTextDelegate = LottieTextDelegate(mapOf(
        "2023 IMPACT" to idToString(R.string.lb_year_impact, context),
        "#BEATSTARSIMPACT" to idToString(R.string.lb_hashtag_impact, context),
        "890.2K" to followers.toNumberFormat(),
        "followers" to followers.quantityFormatter(context, R.string.lb_follower, R.string.lb_followers),
        "Cheers to your growing fanbase and your ever-expanding musical family" to idToString(description, context),
        "Cheers to your growing fanbase and\ryour ever-expanding musical family" to idToString(description, context),
    ))
    override var storyImageDelegate: LottieImageDelegate? = LottieImageDelegate(
        context,
        mapOf("img_0.png" to R.drawable.ic_beastars_red)
    )

    /**
     * This getter has no backing field, so the storyTextDelegate initializer above can call it.
     * Exactly 1 follower selects description2, while 0 or 890200 selects description1.
     */
    private val description get() = if (followers == 1) R.string.lb_followers_gained_description2 else R.string.lb_followers_gained_description1
}
