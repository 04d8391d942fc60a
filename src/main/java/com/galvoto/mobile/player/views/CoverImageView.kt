/*
 * Loads a playable's large cover into this view with Glide: it is scaled to fit inside the bounds,
 * given rounded corners, and cross-faded in over a track placeholder. Callers pass a playable to
 * update, which hands its bigCover URI to the private loader. Each call starts a new Glide request
 * bound to this view.
 */
package com.galvoto.mobile.player.views

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import com.galvoto.glideapp.GlideApp
import com.galvoto.global.extensions.idToDimen
import com.galvoto.mobile.R
import com.galvoto.models.player.Playable
import com.galvoto.views.components.basic.GalvoToImageView
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

class CoverImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : GalvoToImageView(context, attrs) {
    fun update(playable: Playable?) {
        // A null playable leaves the current image in place rather than clearing it.
        if (playable == null) return
        updateNewCover(playable.bigCover)
    }

    private fun updateNewCover(uriToLoad: Uri?) {
        // Transforms run in the order given, so the corners are rounded on the already fitted
        // bitmap. The radius comes from the playerCoverCornerRadius dimension.
        GlideApp.with(this)
            .load(uriToLoad)
            .placeholder(R.drawable.ic_placeholder_track_88)
            .apply(
                RequestOptions().transform(
                    FitCenter(),
                    RoundedCorners(R.dimen.playerCoverCornerRadius.idToDimen(context))
                )
            )
            .transition(
                DrawableTransitionOptions.withCrossFade(
                    DrawableCrossFadeFactory.Builder()
                        .setCrossFadeEnabled(true)
                        .build()
                )
            )
            .into(this)
    }
}
