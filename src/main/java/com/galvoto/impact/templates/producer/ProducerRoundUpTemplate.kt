/*
 * Builds the year round-up story card showing a producer's name and up to five stat lines. Each
 * line is a label and value pair taken by position from stats.getProducerStatsList. The username
 * is shortened to separate limits for the story key and the post key. The avatar decides whether
 * img_0.jpg comes from a placeholder drawable or from a bitmap of the user's avatar.
 */
package com.galvoto.impact.templates.producer

import android.content.Context
import com.galvoto.global.extensions.idToString
import com.galvoto.impact.R
import com.galvoto.impact.delegates.LottieImageDelegate
import com.galvoto.impact.delegates.LottieTextDelegate
import com.galvoto.impact.extensions.getProducerStatsList
import com.galvoto.impact.extensions.getProperBitmap
import com.galvoto.impact.models.ImpactTemplate
import com.galvoto.impact.models.Template
import com.galvoto.models.impact.ImpactAvatar
import com.galvoto.models.impact.ImpactStats

class ProducerRoundUpTemplate(
    private var context: Context?,
    userAvatar: ImpactAvatar?,
    private var username: String,
    private var stats: ImpactStats
) : ImpactTemplate {
    override var feedImageDelegate: LottieImageDelegate? = null
    override var feedTextDelegate: LottieTextDelegate? = null
    override val value = R.raw.producer_round_up_template
    override val displayTime = 5.0f
    override val canShare = true
    override val templateType = Template.PRODUCER_ROUND_UP
    override var feedResourceId: Int? = R.raw.producer_round_up_post_template
    override var backgroundResourceId: Int? = R.drawable.bg_producer_round_up_template
    /**
     * The initializer reads getters declared below it. This works because those getters have no
     * backing field and only read constructor properties, which are already set.
     */
    override var storyTextDelegate = LottieTextDelegate(mapOf(
        "2023 IMPACT" to idToString(R.string.lb_year_impact, context),
        "#BEATSTARSIMPACT" to idToString(R.string.lb_hashtag_impact, context),
        "NAME of producer" to storyUsername,
        "name of producer" to postUsername,
        "PLAYS" to firstLine.first,
        "50,000" to firstLine.second,
        "LISTENERS" to secondLine.first,
        "40,000" to secondLine.second,
        "TRACKS" to thirdLine.first,
        "30,000" to thirdLine.second,
        "FOLLOWERS" to fourthLine.first,
        "20,000" to fourthLine.second,
        "COUNTRIES" to fifthLine.first,
        "10,000" to fifthLine.second,
    ))
    /**
     * With an avatar, the drawable map gets an extra "" to 0 entry and img_0.jpg is supplied as a
     * bitmap. Without one, img_0.jpg uses placeholder_user and the bitmap map is null.
     */
    override var storyImageDelegate: LottieImageDelegate? = LottieImageDelegate(
        context,
        mapOf(
            "img_1.png" to R.drawable.ic_beastars_red,
            userAvatar?.let { "" to 0 } ?: ("img_0.jpg" to R.drawable.placeholder_user)
        ),
        userAvatar?.let { mapOf("img_0.jpg" to it.getProperBitmap(context)) }
    )

    /**
     * A 32-character name becomes its first 30 characters plus "..." (33 characters). A
     * 31-character name is kept as is.
     */
    private val storyUsername get() = if (username.length >= 32)
        "${username.substring(0, 30)}..."
    else username

    /**
     * The post key allows longer names. A 36-character name becomes 34 characters plus "...",
     * while 35 characters pass unchanged.
     */
    private val postUsername get() = if (username.length >= 36)
        "${username.substring(0, 34)}..."
    else username

    /**
     * Each of these five getters calls getProducerStatsList again, so the list is built five
     * times. A list shorter than the index yields an empty label and value rather than throwing.
     */
    private val firstLine get() = stats.getProducerStatsList(context).getOrElse(0) {Pair("","")}
    private val secondLine get() = stats.getProducerStatsList(context).getOrElse(1) {Pair("","")}
    private val thirdLine get() = stats.getProducerStatsList(context).getOrElse(2) {Pair("","")}
    private val fourthLine get() = stats.getProducerStatsList(context).getOrElse(3) {Pair("","")}
    private val fifthLine get() = stats.getProducerStatsList(context).getOrElse(4) {Pair("","")}
}
