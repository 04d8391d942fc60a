/*
 * Shows a square cover image that can carry a pro-kit logo on top, with the cover size chosen from
 * SizeView.
 */
package com.galvoto.views.components.figma

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.models.SizeView
import com.galvoto.models.images.Avatar
import com.galvoto.models.images.ImageFormat
import com.galvoto.views.R
import com.galvoto.views.databinding.ViewSoundkitImageBinding

class SoundKitImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val binding: ViewSoundkitImageBinding =
            ViewSoundkitImageBinding.inflate(context.layoutInflater, this, true)

    /**
     * MEDIUM and LARGE share the medium cover size, while SMALL and EXTRA_SMALL each have their
     * own. The logo drawable is set on every call, but it is only made visible when isProKit is
     * true.
     */
    fun updateCover(avatar: Avatar?, placeholder: Int, sizeView: SizeView, isProKit: Boolean) {
        val coverSizeId = when (sizeView) {
            SizeView.MEDIUM -> R.dimen.coverSizeMedium
            SizeView.LARGE -> R.dimen.coverSizeMedium
            SizeView.SMALL -> R.dimen.coverSizeSmall
            SizeView.EXTRA_SMALL -> R.dimen.coverSizeExtraSmall
        }

        binding.coverLogoImageView.setImageResource(R.drawable.ic_pro_kit_badge)
        binding.coverLogoImageView.changeVisibility(isProKit)

        // The avatar, placeholder, size, square format and corner dimension are all forwarded to
        // the cover image view, which loads the picture.
        binding.coverImageView.updateAvatar(avatar, placeholder, coverSizeId, ImageFormat.SQUARE, R.dimen.coverCornerView)
    }
}
