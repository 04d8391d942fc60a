package com.galvoto.fragments

import com.galvoto.api.SuperParams
import com.galvoto.fragments.enums.Layouts
import com.galvoto.global.extensions.quantityFormatter
import com.galvoto.global.interfaces.Identifiable

/**
 * A FilteredFragment whose list sits under the sticky filter header (the number of results and the
 * filters button), with pull-to-refresh.
 */
abstract class FilteredStickyFragment<T : Identifiable, P : SuperParams?> : FilteredFragment<T, P>() {

    override val mainLayout: Layouts = Layouts.STICKY_HEADER

    /** Shows the number of filters selected on the header's filters button. */
    abstract fun updateNumberOfFilters()

    /** Shows in the header the number of results that dataStore's pagination holds. */
    fun updateNumberOfResults() {
        fragmentStickyHeader?.updateTitle(
            dataStore?.pagination?.numberTotalElements
                ?.quantityFormatter(context, R.string.lb_x_result, R.string.lb_x_results)
                .orEmpty()
        )
    }
}
