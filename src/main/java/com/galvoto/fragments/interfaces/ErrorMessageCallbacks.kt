package com.galvoto.fragments.interfaces

import android.app.Activity
import androidx.fragment.app.Fragment
import com.galvoto.models.Placeholder
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * A screen that shows a placeholder message (error or empty list) in place of its content.
 * The rx responses (OnSuccessResponse, OnErrorResponse, handleFlowObs*) set and show it.
 */
interface ErrorMessageCallbacks {
    var placeholder: Placeholder
    var emptyPlaceholder: Placeholder
    val viewFragment: Fragment?
    val mainActivity: Activity?

    /** True when the screen already shows data, so an empty page or an error keeps it. */
    val hasLoadedData: Boolean
        get() = false

    /** The retry action the generic error placeholder is given. */
    val resetCallback: (() -> Unit)?
        get() = null

    /** The list whose pending load-more ends on an error. */
    val listAdapter: FlexibleAdapter<IFlexible<*>>?
        get() = null

    fun showMessage()
    fun hideMessage()
}
