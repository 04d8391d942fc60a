/*
 * Holds one playable and shows its small cover, center-cropped over a track placeholder, with an
 * optional cross-fade. setPlayable stores the playable and starts the Glide load. The stored value
 * is readable from outside, so a surrounding view can move content from one slot to another.
 */
package com.galvoto.mobile.player.views

import android.content.Context
import android.util.AttributeSet
import com.galvoto.glideapp.GlideApp
import com.galvoto.mobile.R
import com.galvoto.models.player.Playable
import com.galvoto.views.components.basic.GalvoToImageView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

class PlayableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : GalvoToImageView(context, attrs) {
    /**
     * Only setPlayable writes this, so it always matches the cover that was last requested.
     */
    var playable: Playable? = null
        private set

    /**
     * The playable is stored and its cover loaded; null empties the slot, which then shows the
     * placeholder.
     */
    fun setPlayable(
        playable: Playable?,
        isAnimated: Boolean = true
    ) {
        this.playable = playable
        with(
            GlideApp.with(this)
                .load(playable?.smallCover)
                .placeholder(R.drawable.ic_placeholder_track_88)
                .apply(RequestOptions().transform(CenterCrop()))
        ) {
            // Passing false skips the cross-fade; PlayerPreviewView does this when shifting
            // content between slots, so the swap shows at once.
            if (isAnimated) {
                this.transition(
                    DrawableTransitionOptions.withCrossFade(
                        DrawableCrossFadeFactory.Builder()
                            .setCrossFadeEnabled(true)
                            .build()
                    )
                )
            }
            // The block always yields the builder itself, so the transition set above carries
            // through to into(this).
            this
        }.into(this)
    }
}
