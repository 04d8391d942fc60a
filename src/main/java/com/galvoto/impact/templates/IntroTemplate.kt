/*
 * Builds the intro story and feed post for the impact recap by naming its Lottie raw resources and
 * background drawable, plus delegates that supply images and localized text for those animations.
 * The constructor arguments are read only while the properties initialize, so a later avatar
 * change needs a new instance. When the user's avatar exists, it fills one image slot; otherwise a
 * placeholder drawable fills that slot. The story animation names the avatar slot img_1.png and
 * the feed animation names it img_0.png.
 */
package com.galvoto.impact.templates

import android.content.Context
import com.galvoto.global.extensions.idToString
import com.galvoto.impact.R
import com.galvoto.impact.delegates.LottieImageDelegate
import com.galvoto.impact.delegates.LottieTextDelegate
import com.galvoto.impact.extensions.getProperBitmap
import com.galvoto.impact.models.ImpactTemplate
import com.galvoto.impact.models.Template
import com.galvoto.models.impact.ImpactAvatar

class IntroTemplate(context: Context?, userAvatar: ImpactAvatar?) : ImpactTemplate {
    override val value = R.raw.intro_template

    override val templateType = Template.INTRO

    override val displayTime = 5f

    override val canShare = true

    override var feedResourceId: Int? = R.raw.intro_post_template

    override var backgroundResourceId: Int? = R.drawable.bg_intro_template

    /**
     * When userAvatar is null, takeIf turns bitmapMap into null, so only the drawables in assetMap
     * are supplied. With an avatar, its bitmap goes to img_1.png and no placeholder is mapped for
     * that slot.
     */
    override var storyImageDelegate: LottieImageDelegate? = LottieImageDelegate(
        context = context,
        assetMap = mapOf(
            "img_0.png" to R.drawable.ic_beastars_red,
            // The placeholder image is only used while there is no avatar
            if (userAvatar == null) "img_1.png" to R.drawable.placeholder_user else "" to 0
        ),
        bitmapMap = mapOf("img_1.png" to userAvatar?.getProperBitmap(context)).takeIf { userAvatar != null }
    )

    override var storyTextDelegate = LottieTextDelegate(
        textMap = mapOf(
            "2023" to "2023",
            "impact" to R.string.lb_impact.idToString(context),
            "2023 IMPACT" to R.string.lb_year_impact.idToString(context),
            "#BEATSTARSIMPACT" to R.string.lb_hashtag_impact.idToString(context),
            "the story of your musical\rjourney on galvoto!" to R.string.txt_artist_intro_description.idToString(
                context
            )
        )
    )

    /**
     * Mirrors the story delegate with the slots swapped: the logo drawable sits at img_1.png and
     * the avatar or placeholder at img_0.png.
     */
    override var feedImageDelegate: LottieImageDelegate? = LottieImageDelegate(
        context = context,
        assetMap = mapOf(
            "img_1.png" to R.drawable.ic_beastars_red,
            // The placeholder image is only used while there is no avatar
            if (userAvatar == null) "img_0.png" to R.drawable.placeholder_user else "" to 0
        ),
        bitmapMap = mapOf("img_0.png" to userAvatar?.getProperBitmap(context)).takeIf { userAvatar != null }
    )

    /**
     * No text replacement is supplied for the post animation.
     */
    override var feedTextDelegate: LottieTextDelegate? = null
}
