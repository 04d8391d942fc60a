/*
 * A card row that shows a LabelData title beside a colored image area. Two updateView overloads
 * choose what that area holds: a number text or a drawable icon. Both overloads set the title and
 * background color the same way.
 */
package com.galvoto.onboarding.publishing.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.models.forms.LabelData
import com.galvoto.onboarding.databinding.ViewCardDescriptionBinding

class CardDescriptionView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Passing true attaches the inflated layout to this LinearLayout as its child right away.
     */
    private val binding = ViewCardDescriptionBinding.inflate(context.layoutInflater, this, true)

    /**
     * This is the number variant; it makes the number text visible again in case the icon overload
     * hid it earlier.
     */
    fun updateView(numberLabel: String, colorBackgroundRes: Int, label: LabelData) {
        with(binding) {
            cardDescriptionNumberTextView.apply {
                changeVisibility(true)
                text = numberLabel
            }

            cardDescriptionTitleTextView.text = label.getLabelBasic(context)
            cardDescriptionImageView.setBackgroundColor(colorBackgroundRes.idToColor(context))
        }
    }

    /**
     * This is the icon variant; hiding the number text keeps a number from an earlier numbered
     * update from showing over the icon.
     */
    fun updateView(imageRes: Int, colorBackgroundRes: Int, label: LabelData) {
        with(binding) {
            cardDescriptionNumberTextView.changeVisibility(false)
            cardDescriptionTitleTextView.text = label.getLabelBasic(context)

            cardDescriptionImageView.apply {
                setImageResource(imageRes)
                setBackgroundColor(colorBackgroundRes.idToColor(context))
            }
        }
    }
}
