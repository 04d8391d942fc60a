/*
 * Turns a list of producers into a story slide's text and image delegates, filling up to five
 * ranked slots by list position. Both story delegates are assigned in init from the constructor's
 * context and list, so later changes to those properties don't affect them. Missing producers
 * leave their slots blank rather than failing. Feed text and image delegates remain null.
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
import com.galvoto.models.impact.artist.ImpactArtistProducer

class ArtistTopProducersTemplate(
    var context: Context?,
    private var producers: List<ImpactArtistProducer>
) : ImpactTemplate {


    override val value: Int = R.raw.artist_top_producers_template
    override val templateType: Template = Template.ARTIST_TOP_PRODUCERS
    override val displayTime: Float = 5f
    override val canShare: Boolean = true

    override var feedResourceId: Int? = R.raw.artist_top_producers_post_template
    override var storyTextDelegate: LottieTextDelegate
    override var feedTextDelegate: LottieTextDelegate? = null
    /**
     * Declared without an initializer, like storyTextDelegate, so init must assign both before the
     * object is usable.
     */
    override var storyImageDelegate: LottieImageDelegate?

    override var feedImageDelegate: LottieImageDelegate? = null
    override var backgroundResourceId: Int? = R.drawable.bg_artist_top_producers


    init {
        // Both the top-5 and top-3 title placeholders are mapped, so either layout gets a
        // localized title. Slot n reads producers[n-1] through getOrNull. With only 3 producers,
        // "Producer name 4" and "Producer name 5" get "", and entries past the fifth are ignored.
        // Each name is passed through cropNameToSize(20).
        storyTextDelegate = LottieTextDelegate(
            textMap = mapOf(
                "2023 IMPACT" to idToString(R.string.lb_year_impact, context),
                "#BEATSTARSIMPACT" to idToString(R.string.lb_hashtag_impact, context),
                "your top 5 producers in 2023 " to idToString(R.string.txt_your_top_5_producers_title, context),
                "your top 3\rproducers in 2023 " to idToString(R.string.txt_your_top_3_producers_title, context),
                "Producer name 1" to (producers.getOrNull(0)?.name?.cropNameToSize(20) ?: ""),
                "Producer name 2" to (producers.getOrNull(1)?.name?.cropNameToSize(20) ?: ""),
                "Producer name 3" to (producers.getOrNull(2)?.name?.cropNameToSize(20) ?: ""),
                "Producer name 4" to (producers.getOrNull(3)?.name?.cropNameToSize(20) ?: ""),
                "Producer name 5" to (producers.getOrNull(4)?.name?.cropNameToSize(20) ?: "")
            )
        )

        // img_3.png (a drawable) and img_3.jpg (a bitmap) are separate keys. Artwork bitmaps
        // follow the same positions as the names, so a 3-item list maps img_3.jpg and img_4.jpg to
        // null.
        storyImageDelegate = LottieImageDelegate(
            context = context,
            imageMap = mapOf(
                "img_5.png" to R.drawable.ic_beastars_red,
                "img_3.png" to R.drawable.ic_beastars_red
            ),

            bitmapMap = mapOf(
                "img_0.jpg" to producers.getOrNull(0)?.artwork?.getProperBitmap(context),
                "img_1.jpg" to producers.getOrNull(1)?.artwork?.getProperBitmap(context),
                "img_2.jpg" to producers.getOrNull(2)?.artwork?.getProperBitmap(context),
                "img_3.jpg" to producers.getOrNull(3)?.artwork?.getProperBitmap(context),
                "img_4.jpg" to producers.getOrNull(4)?.artwork?.getProperBitmap(context)
            )
        )
    }
}
