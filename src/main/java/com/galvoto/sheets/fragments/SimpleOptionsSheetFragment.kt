package com.galvoto.sheets.fragments

import android.os.Bundle
import android.view.View
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * A bottom sheet that lists the rows loadOptions gives (options, sections, headers).
 */
abstract class SimpleOptionsSheetFragment : FullRecyclerSheetFragment() {

    abstract fun loadOptions(): List<IFlexible<*>>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.updateDataSet(loadOptions())
    }
}
