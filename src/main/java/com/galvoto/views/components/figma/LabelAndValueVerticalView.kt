/*
 * Shows a label over a value and cuts long values to MAX_CHARS characters behind a tappable
 * view-more text. setData stores the label and value and redraws. The view-more text is wired to
 * onClick in init, which flips isViewMoreVisible and calls setData again with the stored strings.
 * Assigning a different value puts the view back in its cut-down state.
 */
package com.galvoto.views.components.figma

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.models.forms.LabelData
import com.galvoto.views.R
import com.galvoto.views.databinding.ViewLabelAndValueVerticalBinding

class LabelAndValueVerticalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    val binding = ViewLabelAndValueVerticalBinding.inflate(context.layoutInflater, this, true)
    private var label: String = ""
    private var value: String = ""
    private var isViewMoreVisible = true

    fun setData(label: String?, value: String, viewMoreLabelRes: Int = R.string.lb_view_more, emptyLabelInfo: LabelData = LabelData()) {
        this.label = label ?: ""
        // A new value always starts cut down, while setting the same value again keeps the current
        // state.
        if (value != this.value) isViewMoreVisible = true
        this.value = value
        with(binding) {
            // Long values are cut to MAX_CHARS until "view more" is tapped
            val hasViewMoreVisible = this@LabelAndValueVerticalView.isViewMoreVisible && value.length > MAX_CHARS
            with(labelTextView) {
                text = label
            }

            with(valueTextView) {
                val viewContext = this@LabelAndValueVerticalView.context
                // An empty value shows the non-empty fallback label from emptyLabelInfo instead;
                // otherwise a 400-character value shows its first 360 characters while cut down
                // and all 400 once expanded.
                text = if(value.isEmpty() && emptyLabelInfo.getLabelBasic(viewContext).isNullOrEmpty().not()) emptyLabelInfo.getLabelBasic(viewContext) ?: "" else {
                    (if (hasViewMoreVisible) value.substring(0, MAX_CHARS) else value)
                }
            }
            with(viewMoreVerticalTextView) {
                visibility = if (hasViewMoreVisible) View.VISIBLE else View.GONE
                text = viewMoreLabelRes.idToString(context)
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.viewMoreVerticalTextView -> {
                // After this flip hasViewMoreVisible becomes false, so the full value is shown and
                // the view-more text is hidden.
                isViewMoreVisible = !isViewMoreVisible
                setData(label, value)
            }
        }
    }
    init {
        with(binding.viewMoreVerticalTextView) {
            setOnClickListener(this@LabelAndValueVerticalView)
        }
    }

    companion object {
        const val MAX_CHARS = 360
    }

}
