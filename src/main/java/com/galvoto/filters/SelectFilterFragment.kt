/*
 * Lists the options of a DataSingleOption as single-choice rows and writes the tapped one back
 * into that same object. newInstance sets the object on the new fragment and onCreate reads it, so
 * it must be set before the fragment is created; without it the list stays empty.
 */
package com.galvoto.filters

import android.os.Bundle
import android.os.Parcelable
import com.galvoto.filters.holders.FilterControlSingleOptionHolder
import com.galvoto.filters.models.DataControlFilter
import com.galvoto.filters.models.DataSingleOption
import com.galvoto.fragments.StaticListFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.global.extensions.idToString
import com.galvoto.global.interfaces.LabelPresentation
import com.galvoto.models.interfaces.presentation.DrawablePresentation
import com.galvoto.models.interfaces.presentation.MatchFilter
import com.galvoto.models.interfaces.presentation.StatePresentation

/**
 * The choices of a single-choice filter: tapping one makes it the chosen option (in the filter
 * the form holds, not a copy) and goes back to the form.
 */
class SelectFilterFragment<T> : StaticListFragment()
        where T : Parcelable, T : LabelPresentation, T : MatchFilter, T : DrawablePresentation, T : StatePresentation {

    override val tagName: String = TAG
    override val propertyName: String = NAME
    override val isPrivate: Boolean = false
    override val mainLayout: Layouts = Layouts.SIMPLE

    private var dataSingleOption: DataSingleOption<T>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The object lives only in a field, so a fragment the system recreates has none and stops
        // here.
        val data = dataSingleOption ?: return
        navigationCallbacks?.setToolbarTitle(data.label.idToString(context))
        // Mode 1 is FlexibleAdapter's single selection, so one row can be marked.
        adapter.mode = 1
        adapter.addItems(0, data.options.map { option ->
            FilterControlSingleOptionHolder(DataControlFilter(option)) {
                // The form holding the same object sees the choice after popFragment.
                data.selectedOption = option
                navigationCallbacks?.popFragment()
            }
        })
        // indexOf returns -1 when nothing is selected or the selection is not among the options;
        // then no row is marked.
        data.options.indexOf(data.selectedOption).takeIf { it >= 0 }?.let { adapter.addSelection(it) }
    }

    companion object {
        private const val TAG = "SELECT_FILTER_FRAG"
        private const val NAME = "SelectFilterScreen"

        fun <T> newInstance(dataSingleOption: DataSingleOption<T>): SelectFilterFragment<T>
                where T : Parcelable, T : LabelPresentation, T : MatchFilter, T : DrawablePresentation, T : StatePresentation =
            SelectFilterFragment<T>().apply { this.dataSingleOption = dataSingleOption }
    }
}
