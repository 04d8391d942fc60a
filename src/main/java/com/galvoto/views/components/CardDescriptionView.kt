/*
 * A card with a title taken from LabelData and a colored image area. Each of the two overloads
 * shows a different leading element: the first shows a number badge, the second an image. Both set
 * the title through getLabelBasic and fill the image area's background from a color resource.
 */
package com.galvoto.views.components

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.models.forms.LabelData
import com.galvoto.views.databinding.ViewCardDescriptionBinding

class CardDescriptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding: ViewCardDescriptionBinding = ViewCardDescriptionBinding.inflate(context.layoutInflater, this, true)

    /**
     * Shows the number but leaves the image resource untouched, so an image set by an earlier call
     * to the other overload stays on the card.
     */
    fun updateView(numberLabel: String, @ColorRes colorBackgroundRes: Int, label: LabelData) {
        binding.cardDescriptionNumberTextView.apply {
            this.changeVisibility(true)
            this.text = numberLabel
        }
        binding.cardDescriptionTitleTextView.text = label.getLabelBasic(context)
        binding.cardDescriptionImageView.setBackgroundColor(colorBackgroundRes.idToColor(context))
    }

    fun updateView(@DrawableRes imageRes: Int, @ColorRes colorBackgroundRes: Int, label: LabelData) {
        binding.cardDescriptionNumberTextView.apply {
            // Hides the number so that only the image shows.
            this.changeVisibility(false)
        }
        binding.cardDescriptionTitleTextView.text = label.getLabelBasic(context)
        binding.cardDescriptionImageView.apply {
            this.setImageResource(imageRes)
            this.setBackgroundColor(colorBackgroundRes.idToColor(this.context))
        }
    }
}
