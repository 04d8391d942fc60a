/*
 * A LinearLayout that inflates a title, subtitle, description and avatar layout into itself and
 * offers setters that each update one part on its own. Callers fill content after construction in
 * any order. The subtitle and description collapse to GONE when blank, while the title never
 * changes visibility and only its color and line limit change.
 */
package com.galvoto.views.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.models.images.Avatar
import com.galvoto.models.images.ImageFormat
import com.galvoto.views.R
import com.galvoto.views.databinding.ViewDisplayFullCaptionLargeBinding

class DisplayImageFullCaptionLargeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * With attachToParent true, the layout's views become children of this view right away, so
     * every setter can reach them through the binding.
     */
    private val binding = ViewDisplayFullCaptionLargeBinding.inflate(context.layoutInflater, this, true)

    /**
     * isNegative is nullable, and only an explicit true selects the negative color, so null and
     * false both give the primary color.
     */
    fun setTitle(title: String, isNegative: Boolean? = false, numOfLines: Int = 1) {
        binding.titleTextView.apply {
            text = title
            setTextColor(idToColor(if (isNegative == true) R.color.appNegativeColor else R.color.appPrimaryColor, context))
            maxLines = numOfLines
        }
    }

    fun setSubtitle(subtitle: String, isSecondary: Boolean? = false) {

        binding.subtitleTextView.apply {
            val colorResult = if (isSecondary == true) R.color.appSecondaryColor else R.color.appPrimaryColor
            text = subtitle
            setTextColor(idToColor(colorResult, context))
            visibility = if (subtitle.isBlank()) View.GONE else View.VISIBLE
        }
    }

    fun setDescription(description: String) {
        binding.descriptionTextView.apply {
            text = description
            visibility = if (description.isBlank()) View.GONE else View.VISIBLE
        }
    }

    /**
     * The drawable goes on the image view's background, not through updateAvatar, and a null id
     * sets the background to null.
     */
    fun setDrawable(@DrawableRes drawableResId: Int?) {
        binding.avatarImageView.background =
            drawableResId?.let { idToDrawable(drawableResId, context) }
    }

    fun setDrawable(avatar: Avatar) {
        binding.avatarImageView.updateAvatar(
            avatar,
            R.drawable.ic_placeholder_file_image_64,
            R.dimen.viewDisplayLarge,
            ImageFormat.SQUARE
        )
    }
}
