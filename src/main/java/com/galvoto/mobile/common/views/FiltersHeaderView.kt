/*
 * Lays out a filter header row with an optional title, a main filter button and a general filters
 * button, and routes their clicks. Each update call stores the callbacks and the filter group,
 * anchors the filters button beside the title when one is given or beside the main filter button
 * otherwise, shows the main filter button only when both a filter and a style are supplied, and
 * rebinds the filters button. onClick later reads the stored fields, so clicks act on whatever the
 * most recent update passed in.
 */
package com.galvoto.mobile.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.galvoto.filters.models.oldfilters.FilterGroup
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.helpers.Variable
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.common.interfaces.SideDrawerFragmentCallbacks
import com.galvoto.mobile.databinding.ViewFiltersHeaderBinding
import com.galvoto.mobile.explorer.sheets.MainFilterSheetFragment

class FiltersHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), View.OnClickListener {

    companion object {
        const val TAG = "FILTER_HEADER_VIEW"
    }

    /**
     * Inflated with attach set to true, so the layout's views become children of this
     * LinearLayout.
     */
    private val binding: ViewFiltersHeaderBinding = ViewFiltersHeaderBinding.inflate(context.layoutInflater, this, true)
    private var callbacks: SideDrawerFragmentCallbacks? = null
    private var mainActivityCallbacks: MainActivityCallbacks? = null
    private var filter: Variable<FilterGroup>? = null

    init {
        binding.filtersButton.setOnClickListener(this)
        binding.mainFilterButton.setOnClickListener(this)
    }

    /**
     * Can be called repeatedly: each call replaces all stored callbacks and the filter, so passing
     * null clears them and disables the matching click.
     */
    fun update(mainActivityCallbacks: MainActivityCallbacks?,
               title: String?,
               callbacks: SideDrawerFragmentCallbacks?,
               filter: Variable<FilterGroup>? = null,
               style: MainFilterButton.Style? = null) {
        this.mainActivityCallbacks = mainActivityCallbacks
        this.callbacks = callbacks
        this.filter = filter

        with(binding) {
            val constraints = ConstraintSet()
            // Cloning copies the container's current constraints, so only the filters button's
            // anchors change when applyTo runs below.
            constraints.clone(this.container)

            // START, TOP and BOTTOM are cleared first so that no anchor from an earlier call stays
            // alongside the new ones.
            constraints.clear(filtersButton.id, ConstraintSet.START)
            constraints.clear(filtersButton.id, ConstraintSet.TOP)
            constraints.clear(filtersButton.id, ConstraintSet.BOTTOM)

            if (title == null){
                titleHeaderView.visibility = GONE

                //Add Constraints
                constraints.connect(filtersButton.id, ConstraintSet.START, mainFilterButton.id, ConstraintSet.END, 0)
                constraints.connect(filtersButton.id, ConstraintSet.TOP, mainFilterButton.id, ConstraintSet.TOP, 0)
                constraints.connect(filtersButton.id, ConstraintSet.BOTTOM, mainFilterButton.id, ConstraintSet.BOTTOM, 0)
            } else {
                this.titleHeaderView.text = title
                titleHeaderView.visibility = VISIBLE

                //Add Constraints
                constraints.connect(filtersButton.id, ConstraintSet.START, titleHeaderView.id, ConstraintSet.END, 0)
                constraints.connect(filtersButton.id, ConstraintSet.TOP, titleHeaderView.id, ConstraintSet.TOP, 0)
                constraints.connect(filtersButton.id, ConstraintSet.BOTTOM, titleHeaderView.id, ConstraintSet.BOTTOM, 0)
            }
            constraints.applyTo(this.container)

            with(mainFilterButton){
                // Binding needs both filter and style; if either is null the button is unbound and
                // hidden.
                visibility =
                    if (filter == null || style == null){
                        unBind()
                        GONE
                    } else {
                        bind(filter, style)
                        VISIBLE
                    }
            }

            filtersButton?.bindFilters()
        }

    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.filtersButton -> callbacks?.switchDrawer()
            R.id.mainFilterButton -> {
                // The sheet opens only when both a filter and the activity callbacks were stored;
                // otherwise the click does nothing, which also keeps filter!! below non-null.
                when {
                    this.filter == null -> {}
                    this.mainActivityCallbacks == null -> {}
                    else -> {
                        this.mainActivityCallbacks?.showBottomSheet(MainFilterSheetFragment.newInstance(filter!!))
                    }
                }
            }
        }
    }
}
