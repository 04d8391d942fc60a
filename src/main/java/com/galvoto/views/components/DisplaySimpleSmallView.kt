/*
 * A small avatar-and-title row built on ConstraintLayout and marked deprecated in favor of a
 * holder. setView fills a square image at the small side size and the title text.
 */
package com.galvoto.views.components

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.models.images.Avatar
import com.galvoto.models.images.ImageFormat
import com.galvoto.views.R
import com.galvoto.views.databinding.ViewDisplaySimpleSmallBinding

@Deprecated(message = "Replace by DisplaySimpleSmallHolder")
class DisplaySimpleSmallView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    companion object {
        const val TAG = "IMAGE_TITLE_SMALL"
    }

    private val binding = ViewDisplaySimpleSmallBinding.inflate(context.layoutInflater, this, true)

    /**
     * Unlike the medium view, the placeholder is not a parameter here, so every instance passes
     * the same store icon to updateAvatar.
     */
    fun setView(
        avatar: Avatar?,
        title: String?,
    ) {
        binding.apply {
            imageView.updateAvatar(
                avatar = avatar,
                placeholder = R.drawable.ic_placeholder_store_32,
                sideSize = R.dimen.simpleSmallSideSize,
                imageFormat = ImageFormat.SQUARE
            )
            titleTextView.text = title
        }
    }
}
