/*
 * A layout that inflates its own content at construction and shows a text label with a value
 * formatted by toPercentageStringPlaceholder.
 */
package com.galvoto.collaborations.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.galvoto.collaborations.databinding.ViewCollaboratorPercentageBinding
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.extensions.toPercentageStringPlaceholder

class CollaboratorPercentageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Inflating with attachToParent true makes the views children of this layout at once, so
     * setData can run right after construction.
     */
    val binding = ViewCollaboratorPercentageBinding.inflate(context.layoutInflater, this, true)

    /**
     * Each call overwrites both texts.
     */
    fun setData(label: String, value: Double) {
        binding.collaboratorPercentageLabelTextView.text = label
        binding.collaboratorPercentageValueTextView.text = value.toPercentageStringPlaceholder()
    }

}
