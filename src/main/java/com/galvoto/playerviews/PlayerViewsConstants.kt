/*
 * Cover values shared by player views: a placeholder drawable id and Glide request options that
 * center-crop loaded images.
 */
package com.galvoto.playerviews

import com.bumptech.glide.request.RequestOptions

/**
 * Values the player views share.
 */
object PlayerViewsConstants {
    val COVER_PLACEHOLDER_MINI: Int = R.drawable.ic_placeholder_track_88
    val COVER_REQUEST_OPTIONS: RequestOptions = RequestOptions().centerCrop()
}
