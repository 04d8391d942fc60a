/*
 * A medium avatar-and-title row. setView pushes an optional avatar, a placeholder chosen by the
 * caller and a title into the inflated layout in one call, and the image is drawn square at the
 * medium side size.
 */
package com.galvoto.views.components

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.models.images.Avatar
import com.galvoto.models.images.ImageFormat
import com.galvoto.views.R
import com.galvoto.views.databinding.ViewDisplaySimpleMediumBinding

class DisplaySimpleMediumView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding =
        ViewDisplaySimpleMediumBinding.inflate(context.layoutInflater, this, true)

    companion object {
        const val TAG = "DISPLAY_SIMPLE_MEDIUM_VIEW"
    }

    fun setView(avatar: Avatar?, title: String?, @DrawableRes placeholderRes: Int) {
        binding.apply {
            displaySimpleMediumImageView.updateAvatar(
                avatar = avatar,
                placeholder = placeholderRes,
                sideSize = R.dimen.simpleMediumSideSize,
                imageFormat = ImageFormat.SQUARE
            )
            // A null title is shown as empty text, because TextView treats null text as empty.
            displaySimpleMediumTitleTextView.text = title
        }
    }
}
