/*
 * Tints a filter button to show whether any filter group in the main filters store has a
 * non-default selection. bindFilters applies the store's current value at once, then subscribes to
 * later changes on the main thread. The bound flag lets onAttachedToWindow resubscribe after
 * onDetachedFromWindow disposed the subscription, while unBind clears it so a later attach stays
 * idle.
 */
package com.galvoto.mobile.common.views

import android.content.Context
import android.util.AttributeSet
import com.galvoto.filters.models.oldfilters.FilterGroup
import com.galvoto.filters.stores.MainFiltersStore
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.tintColor
import com.galvoto.global.helpers.Variable
import com.galvoto.mobile.R
import com.galvoto.views.components.basic.GalvoToButton
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class FiltersButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : GalvoToButton(context, attrs) {

    private var disposable: Disposable? = null
    /**
     * Stays true across a detach so that the next attach rebinds; only unBind resets it.
     */
    private var bound = false

    fun bindFilters() {
        updateForFilter(MainFiltersStore.instance.selectedFiltersObs.value)
        bound = true

        disposable?.dispose()
        // skip(1L) drops the stream's first emission because the current value was already applied
        // synchronously above; results are observed on the main thread because they change the
        // view.
        disposable = MainFiltersStore.instance.selectedFiltersObs
            .subscribeOn(Schedulers.io()).skip(1L)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                updateForFilter(it)
            }
    }

    fun unBind() {
        bound = false
        disposable?.dispose()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (bound) bindFilters()
    }

    override fun onDetachedFromWindow() {
        disposable?.dispose()
        super.onDetachedFromWindow()
    }

    /**
     * Resets to the secondary colour first, then switches to the interactive colour at the first
     * group whose selectedIndex is not 0. For indices [0, 2, 0] the second group triggers the
     * switch and the loop returns; an empty list or all zeros leaves the defaults.
     */
    private fun updateForFilter(filters: List<Variable<FilterGroup>>?) {
        if (filters == null) return
        //Set defaults if no filter is selected
        val defaultColor = R.color.appSecondaryColor.idToColor(context)
        setTextColor(defaultColor)
        val defaultIcon = R.drawable.ic_filter_line_24.idToDrawable(context)
        icon = defaultIcon?.tintColor(defaultColor)

        for (filter in filters) {
            if (filter.value.selectedIndex == 0) {
                continue
            }
            val colorForFilters = R.color.appInteractiveColor.idToColor(context)
            setTextColor(colorForFilters)
            val drawable = R.drawable.ic_filter_line_24.idToDrawable(context)
            icon = drawable?.tintColor(colorForFilters)
            return
        }
    }
}
