/*
 * Displays one feed Photo. update stores the photo, passes it to the embedded social actions view
 * with sharing on, and loads the photo's URL into the preview image with a placeholder and a
 * cross-fade.
 */
package com.galvoto.mobile.common.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.galvoto.glideapp.GlideApp
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.ViewPhotoItemBinding
import com.galvoto.mobile.feed.models.Photo
import com.galvoto.views.components.RxDisposer
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

class PhotoItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    /**
     * Inflated attached to this layout. It is public so callers can reach the child views
     * directly.
     */
    val binding = ViewPhotoItemBinding.inflate(context.layoutInflater, this, true)
    private var photo: Photo? = null

    fun update(activity: Activity?, rxDisposer: RxDisposer, photo: Photo) {
        this.photo = photo

        // SocialActionsView
        val socialActionsView = binding.socialActionsView
        // The caller's rxDisposer is passed through unchanged, and hasShare is always true for
        // photos.
        socialActionsView.update(
                activity,
                photo,
                hasShare = true,
                rxDisposer = rxDisposer
        )
        // Image
        val drawableCrossFadeFactory = DrawableCrossFadeFactory.Builder()
                .setCrossFadeEnabled(true)
                .build()
        // Glide ties the request to this view's lifecycle. Calling into on the same target cancels
        // that target's earlier request, so a reused view does not show a stale photo.
        GlideApp.with(this)
                .load(photo.details.url)
                .placeholder(R.drawable.ic_photo_feed_placeholder)
                .transition(DrawableTransitionOptions.withCrossFade(drawableCrossFadeFactory))
                .into(binding.photoPreview)
    }

    companion object {
        private const val TAG = "PHOTO_ITEM_VIEW"
    }
}
