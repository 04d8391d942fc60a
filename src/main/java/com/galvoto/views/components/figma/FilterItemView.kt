/*
 * A row with a main label and a secondary label, where tapping either one fires the same stored
 * action. It also holds an embedded FilterView, which setFilterView fills separately. setItemView
 * sets the texts, the label style and the container background for sticky or normal mode, and
 * stores the action that onClick fires. The main label always gets a downward arrow at its end.
 */
package com.galvoto.views.components.figma

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.TextViewCompat
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.extensions.idToColor
import com.galvoto.models.interfaces.presentation.FilterActionPresentation
import com.galvoto.views.R
import com.galvoto.views.databinding.ViewFilterItemBinding

class FilterItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : LinearLayout(context, attrs), View.OnClickListener {

    /**
     * Public and replaced on each setItemView call. It is null until the first call, so earlier
     * taps do nothing.
     */
    var action: (() -> Unit)? = null
    val binding = ViewFilterItemBinding.inflate(context.layoutInflater, this, true).apply {
        filterLabelTextView.setOnClickListener(this@FilterItemView)
        filterSecondaryLabelTextView.setOnClickListener(this@FilterItemView)
    }

    fun setFilterView(filter: FilterActionPresentation) {
        binding.filterView.setFilter(filter)
    }

    fun setItemView(
            label: String,
            secondaryLabel: String,
            isSecondaryLabelVisible: Boolean = true,
            isModeSticky: Boolean,
            action: () -> Unit
    ) {
        this.action = action
        binding.apply {
            filterLabelTextView.text = label
            filterSecondaryLabelTextView.text = secondaryLabel
            // INVISIBLE rather than GONE keeps the secondary label's space, so the row does not
            // shift when the label is hidden.
            filterSecondaryLabelTextView.visibility =
                    if (isSecondaryLabelVisible) View.VISIBLE else View.INVISIBLE
            // Each branch sets both the text style and the background, so a reused view never
            // keeps the look of the other mode.
            if (isModeSticky) {
                TextViewCompat.setTextAppearance(filterLabelTextView, R.style.filterLabelTextViewModeSticky)
                filterContainer.setBackgroundColor(R.color.appFill01BackgroundColor.idToColor(context))
            } else {
                TextViewCompat.setTextAppearance(filterLabelTextView, R.style.filterLabelTextView)
                filterContainer.setBackgroundColor(R.color.appMainBackgroundColor.idToColor(context))
            }
            // The arguments are start, top, end and bottom. Only the end slot gets the arrow, and
            // 0 leaves a slot empty.
            filterLabelTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0, R.drawable.ic_direction_bottom_24, 0
            )
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.filterLabelTextView, R.id.filterSecondaryLabelTextView -> {
                action?.invoke()
            }
        }
    }

    companion object {
        const val TAG = "FILTER_VIEW"
    }
}
