package com.galvoto.views.components

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.views.databinding.ViewHorizontalValueWithLabelBinding

class HorizontalValueWithLabelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding: ViewHorizontalValueWithLabelBinding =
        ViewHorizontalValueWithLabelBinding.inflate(context.layoutInflater, this, true)

    /**
     * This view is for displaying a value and a label. The value must be a String, and the label
     * must be the id of the XML string.
     */
    fun setView(value: String, label: Int) {
        binding.apply {
            horizontalValueTextView.text = value
            // label is read as a string resource id, not as text, and is resolved against this
            // view's context.
            horizontalLabelTextView.text = label.idToString(context)
        }
    }
}
