/*
 * Loads a playlist's artwork into a single image view. updatePlaylist builds a Glide request for
 * the artwork URI at the requested size, and update applies the shared options: centre-crop,
 * rounded corners, a placeholder and a cross-fade. When the playlist has no artwork, the request
 * is made with a null model. With only a placeholder set, Glide shows that placeholder.
 */
package com.galvoto.mobile.common.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import com.galvoto.glideapp.GlideApp
import com.galvoto.glideapp.GlideRequest
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.extensions.idToDimen
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.ImageviewPlaylistBinding
import com.galvoto.mobile.feed.models.Playlist
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import android.widget.LinearLayout

@Deprecated(message = "Check with sam about old View, Verify if 'CoverImageView' can replace this view ")
class PlaylistImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val binding = ImageviewPlaylistBinding.inflate(context.layoutInflater, this, true)

    /**
     * sideSize is forwarded to getImageURI to choose the image size. PlaylistItemView passes a
     * dimension resource value.
     */
    fun updatePlaylist(playlist: Playlist, sideSize: Int) {
        val artworkDetailsOptional = playlist.artwork()
        // artwork() may return null, and in that case null is loaded instead of a URI.
        val glideRequest = GlideApp.with(binding.playlistCoverImageView).load(if (artworkDetailsOptional != null) artworkDetailsOptional.getImageURI(sideSize) else null)
        update(glideRequest)
    }

    private fun update(glideRequest: GlideRequest<Drawable>) {
        // CenterCrop runs before RoundedCorners, so the corners are rounded on the cropped image.
        // The radius is read from resources on each call.
        val requestOptions = RequestOptions().transform(CenterCrop(), RoundedCorners(R.dimen.view_cover_corner_radius.idToDimen(context)))
        val drawableCrossFadeFactory = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
        // The chain is started by into. with only scopes the calls on the request.
        with(glideRequest) {
            placeholder(R.drawable.ic_placeholder_playlist_88)
                    .apply(requestOptions)
                    .transition(DrawableTransitionOptions.withCrossFade(drawableCrossFadeFactory))
                    .into(binding.playlistCoverImageView)
        }
    }
}
