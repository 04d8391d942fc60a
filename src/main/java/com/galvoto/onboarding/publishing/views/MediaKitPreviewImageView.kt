/*
 * An image view that loads a media-kit bitmap through Glide, scaled to fill its bounds and drawn
 * with rounded corners.
 */
package com.galvoto.onboarding.publishing.views

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.galvoto.glideapp.GlideApp
import com.galvoto.global.extensions.idToDimen
import com.galvoto.onboarding.R
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class MediaKitPreviewImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * A null bitmap leaves the placeholder drawable showing, because no fallback or error drawable
     * is set. CenterCrop runs before RoundedCorners, so the corners are rounded on the cropped
     * image, with the radius taken from a dimension resource through idToDimen.
     */
    fun update(bitmap: Bitmap?) {
        GlideApp.with(this)
            .load(bitmap)
            .placeholder(R.drawable.ic_placeholder_media_kit)
            .apply(RequestOptions()
                    .transform(
                        CenterCrop(),
                        RoundedCorners(R.dimen.publishingMediaKitPreviewRadius.idToDimen(context))
                    ))
            .into(this)
    }
}
