/*
 * Shows a label and a value side by side, filled through setData, with optional primary coloring
 * for the label.
 */
package com.galvoto.views.components.figma

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.views.R
import com.galvoto.views.databinding.ViewLabelAndValueHorizontalBinding

class LabelAndValueHorizontalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding = ViewLabelAndValueHorizontalBinding.inflate(context.layoutInflater, this, true)

    fun setData(label: String?, value: String?, isLabelDark: Boolean? = false) {
        with(binding.labelTextView) {
            text = label
            // Only true recolors the label; false or null leaves its current text color as it is,
            // including a color set by an earlier call.
            if(isLabelDark == true) {
                setTextColor(R.color.appPrimaryColor.idToColor(context))
            }
        }
        with(binding.valueTextView) {
            text = value
        }
    }
}
