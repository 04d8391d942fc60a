/*
 * Builds the engagement story for an artist's recap from a single interaction count. The count is
 * formatted both as a number and as a singular or plural label, and its size picks a description
 * string. Story text comes from the text delegate built at construction, while both image
 * delegates and the feed text stay null.
 */
package com.galvoto.impact.templates.artist

import android.content.Context
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.quantityFormatter
import com.galvoto.global.extensions.toNumberFormat
import com.galvoto.impact.R
import com.galvoto.impact.delegates.LottieImageDelegate
import com.galvoto.impact.delegates.LottieTextDelegate
import com.galvoto.impact.models.ImpactTemplate
import com.galvoto.impact.models.Template

class ArtistEngagementTemplate(context: Context?, private var interactions: Int) : ImpactTemplate {
    override val value = R.raw.artist_engagement_template

    override val templateType = Template.ARTIST_ENGAGEMENT

    override val displayTime = 5f

    override val canShare = true

    override var feedResourceId: Int? = R.raw.artist_engagement_post_template

    override var backgroundResourceId: Int? = R.drawable.bg_artist_engagement

    override var storyImageDelegate: LottieImageDelegate? = null

    /**
     * The two description keys differ only by the \r line break and both receive the same resolved
     * string, so either spelling is covered.
     */
    override var storyTextDelegate = LottieTextDelegate(
        textMap = mapOf(
            "2023 IMPACT" to R.string.lb_year_impact.idToString(context),
            "#BEATSTARSIMPACT" to R.string.lb_hashtag_impact.idToString(context),
            "Engagement Spark! Your Likes, Comments, and Reposts are lighting up the platform!" to description.idToString(
                context
            ),
            "Engagement Spark! Your Likes, Comments,\rand Reposts are lighting up the platform!" to description.idToString(
                context
            ),
            "interactions" to interactions.quantityFormatter(
                context = context,
                singularRes = R.string.lb_interaction,
                pluralRes = R.string.lb_interactions
            ),
            "20,000" to interactions.toNumberFormat()
        )
    )

    override var feedImageDelegate: LottieImageDelegate? = null

    override var feedTextDelegate: LottieTextDelegate? = null

    /**
     * Reads interactions on each access, so it already works when storyTextDelegate uses it above.
     * A count of 10 or more selects txt_engagement_description1, while 9, 0 or a negative count
     * selects txt_engagement_description2.
     */
    private val description: Int
        get() = if (interactions > 9) R.string.txt_engagement_description1 else R.string.txt_engagement_description2
}
