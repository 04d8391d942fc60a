/*
 * Describes the producer tracks-uploaded story slide: animation placeholders are filled with the
 * total track count, a description chosen by how many popular tracks were passed, and artwork from
 * the first entries of that list. Both image delegates and the story text delegate are assigned in
 * the init block, which is why storyTextDelegate is lateinit and storyImageDelegate has no
 * initializer. The feed text delegate stays null, so in the feed only the images are customized.
 */
package com.galvoto.impact.templates.producer

import android.content.Context
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.quantityFormatter
import com.galvoto.impact.R
import com.galvoto.impact.delegates.LottieImageDelegate
import com.galvoto.impact.delegates.LottieTextDelegate
import com.galvoto.impact.extensions.getProperBitmap
import com.galvoto.impact.models.ImpactTemplate
import com.galvoto.impact.models.Template
import com.galvoto.models.impact.producer.ImpactProducerTrack

/**
 * The order of mostPopularTrack decides which artwork lands in which image slot; lists shorter
 * than five are accepted because every slot reads its track with getOrNull.
 */
class ProducerTracksUploadedTemplate(
    var context: Context?,
    totalTracks: Int,
    private val mostPopularTrack: List<ImpactProducerTrack>
) : ImpactTemplate {
    override val value: Int = R.raw.producer_tracks_uploaded_template
    override val templateType: Template = Template.PRODUCER_TRACKS_UPLOADED

    override val displayTime: Float = 5f
    override val canShare: Boolean = true

    override var feedResourceId: Int? = R.raw.producer_tracks_uploaded_post_template
    override var feedImageDelegate: LottieImageDelegate? = null
    override var feedTextDelegate: LottieTextDelegate? = null

    override lateinit var storyTextDelegate: LottieTextDelegate

    override var storyImageDelegate: LottieImageDelegate?

    override var backgroundResourceId: Int? = R.drawable.bg_producers_tracks_uploaded_template

    init {
        storyTextDelegate = LottieTextDelegate(
            mapOf(
                "2023 IMPACT" to idToString(R.string.lb_year_impact, context),
                "#BEATSTARSIMPACT" to idToString(R.string.lb_hashtag_impact, context),
                "1,000\rtracks\ruploaded\rin 2023" to totalTracks.quantityFormatter(
                    context,
                    R.string.txt_producer_track_uploaded_title,
                    R.string.txt_producer_tracks_uploaded_title
                ),
                "looks like you’ve been on a musical marathon this year!" to idToString(
                    if (mostPopularTrack.size >= 5) {
                        // Five or more tracks select the first description: a list of size 5 gives
                        // description1, and a list of size 4 gives description2.
                        R.string.txt_producer_tracks_uploaded_description1
                    } else {
                        R.string.txt_producer_tracks_uploaded_description2
                    }, context
                )
            )
        )

        // The story fills five jpg slots from list indices 0 to 4; a missing track or artwork
        // yields a null entry, so three tracks leave img_3.jpg and img_4.jpg null.
        storyImageDelegate = LottieImageDelegate(
            context = context,
            images = mapOf(
                "img_5.png" to R.drawable.ic_beastars_red,
                "img_3.png" to R.drawable.ic_beastars_red
            ),
            prebuiltImages = mapOf(
                "img_0.jpg" to mostPopularTrack.getOrNull(0)?.artwork?.getProperBitmap(context),
                "img_1.jpg" to mostPopularTrack.getOrNull(1)?.artwork?.getProperBitmap(context),
                "img_2.jpg" to mostPopularTrack.getOrNull(2)?.artwork?.getProperBitmap(context),
                "img_3.jpg" to mostPopularTrack.getOrNull(3)?.artwork?.getProperBitmap(context),
                "img_4.jpg" to mostPopularTrack.getOrNull(4)?.artwork?.getProperBitmap(context)
            )
        )

        // The feed layout uses only the first three artworks, so tracks at index 3 and 4 appear
        // only in the story.
        feedImageDelegate = LottieImageDelegate(
            context = context,
            images = mapOf(
                "img_5.png" to R.drawable.ic_beastars_red,
                "img_3.png" to R.drawable.ic_beastars_red
            ),
            prebuiltImages = mapOf(
                "img_0.jpg" to mostPopularTrack.getOrNull(0)?.artwork?.getProperBitmap(context),
                "img_1.jpg" to mostPopularTrack.getOrNull(1)?.artwork?.getProperBitmap(context),
                "img_2.jpg" to mostPopularTrack.getOrNull(2)?.artwork?.getProperBitmap(context)
            )
        )
    }
}
