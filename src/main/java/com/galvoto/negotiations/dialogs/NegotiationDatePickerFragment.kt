/*
 * Builds one option row per publishing-percentage choice passed in the arguments and marks the row
 * whose index matches the selected index. The title resource id is kept as indexKey. Everything is
 * read in onCreate, and setScreen runs only after the rows are in place. newInstance must be used
 * so the title, selection and options reach onCreate.
 */
package com.galvoto.negotiations.dialogs

import android.os.Bundle
import com.galvoto.fragments.LocalSearchPickerFragment
import com.galvoto.models.Selectable
import com.galvoto.negotiations.models.PublishingPercentage
import com.galvoto.sheets.holders.OptionBoxSheetHolder
import com.galvoto.sheets.model.OptionBoxdata

/**
 * Picks a deal item's publishing percentage from the options of its select box; the pick goes out on
 * LocalSearchPickerFragment.onValueSelect with the box's title as its key.
 */
class NegotiationDatePickerFragment : LocalSearchPickerFragment<OptionBoxdata, OptionBoxSheetHolder>() {

    override val tagName: String = TAG
    override val propertyName: String = NAME
    override val isPrivate: Boolean = false

    override val holders = mutableListOf<OptionBoxSheetHolder>()
    /**
     * -1 means no option is selected; it stays -1 when the arguments carry no selected index.
     */
    override var selectedValue = -1
    /**
     * Set from the title resource id in onCreate; -1 only if there are no arguments at all.
     */
    override var indexKey = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Bundle.getInt returns 0 when the title key is absent.
            indexKey = it.getInt(KEY_TITLE)
            selectedValue = it.getInt(KEY_SELECTED_INDEX, -1)
            // A missing option list gives an empty list, so no rows are built.
            val options = it.getParcelableArrayList<Selectable<PublishingPercentage>>(KEY_OPTIONS).orEmpty()
            // Each row keeps its list index. With selectedIndex 2 and four options, only the third
            // row is created as selected; with -1, none is.
            holders.addAll(options.mapIndexed { index, option -> OptionBoxSheetHolder(OptionBoxdata(index, option, index == selectedValue)) })
        }
        // Called after the holders are filled, so it runs with the full option list.
        setScreen()
    }

    companion object {
        private const val TAG = "NEGO_PERCENTAGE_PICKER_FRAG"
        private const val NAME = "NegotiationPercentagePickerPopup"
        private const val KEY_TITLE = "TITLE_KEY"
        private const val KEY_SELECTED_INDEX = "SELECTED_INDEX_KEY"
        private const val KEY_OPTIONS = "OPTIONS_KEY"

        fun newInstance(titleRes: Int, selectedIndex: Int, options: ArrayList<Selectable<PublishingPercentage>>) =
            NegotiationDatePickerFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_TITLE, titleRes)
                    putInt(KEY_SELECTED_INDEX, selectedIndex)
                    putParcelableArrayList(KEY_OPTIONS, options)
                }
            }
    }
}
