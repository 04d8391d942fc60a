/*
 * Builds the global-reach story card from the number of countries that a producer's music reached.
 * A count of exactly 1 switches both the headline and the description to their alternate strings.
 * The count label picks a singular or plural resource through quantityFormatter. The world map and
 * logo drawables are supplied through storyImageDelegate, and the feed delegates stay null.
 */
package com.galvoto.impact.templates.producer

import android.content.Context
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.quantityFormatter
import com.galvoto.impact.R
import com.galvoto.impact.delegates.LottieImageDelegate
import com.galvoto.impact.delegates.LottieTextDelegate
import com.galvoto.impact.models.ImpactTemplate
import com.galvoto.impact.models.Template

class ProducerGlobalLoveTemplate(context: Context?, private var countries: Int) : ImpactTemplate {
    override var feedImageDelegate: LottieImageDelegate? = null
    override var feedTextDelegate: LottieTextDelegate? = null
    override val value = R.raw.producer_global_love_template
    override val displayTime = 5.0f
    override val canShare = true
    override val templateType = Template.PRODUCER_GLOBAL_LOVE
    override var feedResourceId: Int? = R.raw.producer_global_love_post_template
    override var backgroundResourceId: Int? = R.drawable.bg_producers_global_love_template
    /**
     * The two description keys differ only in the capitalization of "your", and both are mapped to
     * the same text.
     */
    override var storyTextDelegate = LottieTextDelegate(mapOf(
        "2023 IMPACT" to idToString(R.string.lb_year_impact, context),
        "#BEATSTARSIMPACT" to idToString(R.string.lb_hashtag_impact, context),
        "GLOBAL\rLOVE" to idToString(if (countries == 1) R.string.lb_they_love_you else R.string.lb_global_love, context),
        "48 countries" to countries.quantityFormatter(context, R.string.txt_x_country, R.string.txt_x_countries),
        "World tour, anyone? your music is a universal language!" to idToString(description, context),
        "World tour, anyone? Your music is a universal language!" to idToString(description, context)
    ))
    /**
     * The logo goes to img_1.png and the world map to img_0.png. Swapping these keys would swap
     * the two images.
     */
    override var storyImageDelegate: LottieImageDelegate? = LottieImageDelegate(
        context,
        mapOf(
            "img_1.png" to R.drawable.ic_beastars_red,
            "img_0.png" to R.drawable.world_map
        )
    )

    /**
     * This computed getter is read during construction. Exactly 1 country picks description2, and
     * any other value picks description1.
     */
    private val description get() = if (countries == 1) R.string.txt_global_love_description2 else R.string.txt_global_love_description1
}
