/*
 * Fills a sheet header with a title, details and an image. With an avatar, the image is loaded
 * through updateAvatar at the cartNotificationSide size in square format. Otherwise the given
 * drawable resource is shown directly. Nothing is kept between calls.
 */
package com.galvoto.mobile.cart.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.ViewSheetHeaderBinding
import com.galvoto.models.images.Avatar
import com.galvoto.models.images.ImageFormat

class ItemHeaderSheetView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    companion object {
        const val TAG = "CART_ITEM_VIEW"
    }

    private val binding = ViewSheetHeaderBinding.inflate(context.layoutInflater, this, true)


    fun update(
        avatar : Avatar?,
        @DrawableRes drawable : Int,
        @DrawableRes placeholder: Int?,
        title: String?,
        details: String
    ) {
        binding.titleTextView?.text = title
        binding.detailsTextView?.text = details
        // Inside run, updateAvatar and setImageResource act on the image view. The block is
        // skipped when imageView is null.
        binding.imageView?.run {
            if (avatar != null) {
                updateAvatar(
                    avatar = avatar,
                    placeHolder = placeholder ?: R.drawable.ic_placeholder_track_88,
                    avatarDimenRes = R.dimen.cartNotificationSide,
                    format = ImageFormat.SQUARE
                )
            } else {
                // drawable is used only when avatar is null.
                setImageResource(drawable)
            }
        }
    }


}
