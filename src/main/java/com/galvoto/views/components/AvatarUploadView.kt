/*
 * Shows a user's avatar as a circle. A foreground view and a progress bar cover it while the given
 * state does not verify. setAvatar first loads the image, preferring a new asset's file URL over
 * the stored avatar, and then updates the overlay. A null state leaves the overlay as it was.
 */
package com.galvoto.views.components

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.galvoto.glideapp.GlideApp
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.models.files.Asset
import com.galvoto.models.images.Avatar
import com.galvoto.models.musician.StateInterface
import com.galvoto.views.R
import com.galvoto.views.databinding.ViewUploadAvatarBinding
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

class AvatarUploadView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val binding: ViewUploadAvatarBinding =
        ViewUploadAvatarBinding.inflate(context.layoutInflater, this, true)

    /**
     * The image loads regardless of the state, so a pending upload shows its new asset under the
     * overlay.
     */
    fun setAvatar(avatar: Avatar?, newAsset: Asset?, state: StateInterface?) {
        setImage(avatar, newAsset)
        setState(state)
    }

    private fun setImage(avatar: Avatar?, newAsset: Asset?) {
        // A freshly uploaded asset takes precedence over the current avatar
        val imageToLoad = newAsset?.file?.url
            ?: avatar?.getImageURI(R.dimen.userAvatarDimen.idToDimen(context))

        // CircleCrop is always applied, and the avatar URI is requested at the userAvatarDimen
        // size.
        val options = RequestOptions()
            .transform(CircleCrop())

        val factory = DrawableCrossFadeFactory.Builder()
            .setCrossFadeEnabled(true)
            .build()

        // The user placeholder is shown while the load runs, including when both sources are null.
        GlideApp.with(this)
            .load(imageToLoad)
            .apply(options)
            .transition(DrawableTransitionOptions.withCrossFade(factory))
            .placeholder(R.drawable.ic_placeholder_user_88.idToDrawable(context))
            .into(binding.imageView)
    }

    private fun setState(state: StateInterface?) {
        // Returns without touching either overlay view.
        state ?: return
        // isInvisible hides the views but keeps their space in the layout, so the avatar does not
        // shift when the overlay appears.
        if (state.verifyState()) {
            binding.foregroundView.isInvisible = true
            binding.progressBar.isInvisible = true
        } else {
            binding.foregroundView.isVisible = true
            binding.progressBar.isVisible = true
        }
    }

    companion object {
        const val TAG = "AVATAR_UPLOAD_VIEW"
    }
}
