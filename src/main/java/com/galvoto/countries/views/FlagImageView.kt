/*
 * Adds two flag loaders to the avatar image view: one takes a remote URL and one takes a bundled
 * drawable resource. Each passes a placeholder and a FitCenter transform to the inherited
 * updateAvatar. FitCenter scales the flag to fit inside the view and keeps its aspect ratio.
 */
package com.galvoto.countries.views

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import com.galvoto.views.components.AvatarImageView
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestOptions

class FlagImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AvatarImageView(context, attrs, defStyleAttr) {

    /**
     * Used when the flag comes from a URL string, which is parsed into a Uri before it is handed
     * to the avatar loader.
     */
    fun updateFlag(url: String?, @DrawableRes placeholder: Int) {
        updateAvatar(
            Uri.parse(url),
            placeholder,
            RequestOptions().transform(FitCenter())
        )
    }

    /**
     * Used when a bundled flag drawable was found, so the image does not depend on a network
     * request.
     */
    fun updateFlag(@DrawableRes flagRes: Int, @DrawableRes placeholder: Int) {
        updateAvatar(
            flagRes,
            placeholder,
            RequestOptions().transform(FitCenter())
        )
    }

}
