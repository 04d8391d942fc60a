/*
 * Wraps an inner avatar image view to show square covers with rounded corners, sized by a
 * SizeView. Both update methods use the square format and the same size mapping. Only the Avatar
 * path lets the caller pick the corner dimension; the URL path always uses the standard cover
 * corner.
 */
package com.galvoto.views.components.figma

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.models.SizeView
import com.galvoto.models.images.Avatar
import com.galvoto.models.images.ImageFormat
import com.galvoto.views.R
import com.galvoto.views.databinding.ImageviewCoverBinding

class CoverImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val binding = ImageviewCoverBinding.inflate(context.layoutInflater, this, true)

    /**
     * cornerSize is a dimension resource id, not pixels. It is passed on as the square's corner
     * radius.
     */
    fun updateCover(
        avatar: Avatar?,
        @DrawableRes placeholder: Int,
        sizeView: SizeView,
        @DimenRes cornerSize: Int = R.dimen.coverCornerView

    ) {
        binding.apply {
            coverImageView.updateAvatar(
                avatar = avatar,
                placeholder = placeholder,
                sideSize = coverSizeId(sizeView),
                imageFormat = ImageFormat.SQUARE,
                radiusSquareSize = cornerSize
            )
        }
    }

    /** The same square cover from an image URL (a picture just uploaded). */
    fun updateCoverWithImage(url: String, @DrawableRes placeholder: Int, sizeView: SizeView) {
        binding.coverImageView.updateAvatar(url, placeholder, coverSizeId(sizeView), ImageFormat.SQUARE, R.dimen.coverCornerView)
    }

    /**
     * Returns dimension resource ids, not pixel values. MEDIUM and LARGE both map to the medium
     * size, so a LARGE cover is the same size as a MEDIUM one.
     */
    private fun coverSizeId(sizeView: SizeView) = when (sizeView) {
        SizeView.EXTRA_SMALL -> R.dimen.coverSizeExtraSmall
        SizeView.SMALL -> R.dimen.coverSizeSmall
        SizeView.MEDIUM, SizeView.LARGE -> R.dimen.coverSizeMedium
    }
}
