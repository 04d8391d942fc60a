/*
 * A tappable filter control that shows a title and a badge with the number of active filters, and
 * marks itself selected when that number is non-null and non-zero. setFilter copies every value
 * from a FilterActionPresentation, including the action that onClick fires when the container is
 * tapped. Until setFilter receives a non-null presentation, taps do nothing.
 */
package com.galvoto.views.components.figma

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.models.interfaces.presentation.FilterActionPresentation
import com.galvoto.views.R
import com.galvoto.views.databinding.ViewFilterBinding

/*
*  <FilterView
*       android:id="@+id/filterView"
*       android:layout_width="match_parent"
*       android:layout_height="match_parent"/>
* */
class FilterView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : LinearLayout(context, attrs), View.OnClickListener {

    private var filterActionView: (() -> Unit)? = null
    private val binding = ViewFilterBinding.inflate(context.layoutInflater, this, true).apply {
        filterViewContainer.setOnClickListener(this@FilterView)
    }

    fun setFilter(filterActionPresentation: FilterActionPresentation?) {
        // A null presentation leaves the view and the stored action unchanged.
        filterActionPresentation ?: return
        this.filterActionView = filterActionPresentation.action
        binding.apply {
            filterViewContainer.visibility =
                    if (filterActionPresentation.isFilterVisible) View.VISIBLE else View.GONE
            filterNumberTextView.text = filterActionPresentation.numberOfFilters.toString()
            // The count badge shows only for a non-null, non-zero count. Null or 0 hides it, while
            // 3 shows "3".
            filterNumberTextView.visibility =
                    if (filterActionPresentation.numberOfFilters != null &&
                            filterActionPresentation.numberOfFilters != 0
                    ) View.VISIBLE else View.GONE
            filterViewTitleTextView.text = filterActionPresentation.getActionTitle(context)
            // The selected state uses the same test as the badge: false for null or 0 and true
            // otherwise, so 2 selects the view. Selection therefore always matches badge
            // visibility.
            isSelected = !(
                    (filterActionPresentation.numberOfFilters != null && filterActionPresentation.numberOfFilters == 0) ||
                            filterActionPresentation.numberOfFilters == null
                    )
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.filterViewContainer -> {
                filterActionView?.invoke()
            }
        }
    }

    companion object {
        const val TAG = "FILTER_VIEW"
    }
}
