package com.galvoto.negotiations.dialogs

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.galvoto.fragments.StaticListFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.models.Selectable
import com.galvoto.negotiations.R
import com.galvoto.sheets.holders.OptionBoxSheetHolder
import com.galvoto.sheets.model.OptionBoxdata
import eu.davidea.flexibleadapter.FlexibleAdapter
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * A value picker pushed in the negotiation dialog: the options as radio rows, the given index
 * checked. A tap pops it and sends (titleRes, index of the option) on onOptionSelected.
 */
class NegotiationDatePickerFragment : StaticListFragment() {
    override val tagName get() = TAG
    override val propertyName get() = NAME
    override val mainLayout get() = Layouts.SIMPLE
    override val isPrivate = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val titleRes = arguments?.getInt(KEY_TITLE) ?: 0
        adapter.mItemClickListener = FlexibleAdapter.OnItemClickListener { view, position ->
            val item = adapter.getItem(position) as? OptionBoxSheetHolder
            if (item == null || view.id != R.id.sheetOptionRadioButton) false
            else {
                navigationCallbacks?.popFragment()
                onOptionSelected.onNext(titleRes to item.model.id)
                true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments ?: return
        navigationCallbacks?.setToolbarTitle(getString(args.getInt(KEY_TITLE)))
        val selected = args.getInt(KEY_SELECTED_INDEX)
        args.getParcelableArrayList<Selectable<Parcelable>>(KEY_OPTIONS)?.forEachIndexed { index, option ->
            adapter.addItem(OptionBoxSheetHolder(OptionBoxdata(index, option, index == selected, option.description)))
        }
    }

    companion object {
        private const val TAG = "NEGO_PICKER_FRAG"
        private const val NAME = "NegotiationPickerScreen"
        private const val KEY_TITLE = "TITLE_KEY"
        private const val KEY_SELECTED_INDEX = "SELECTED_INDEX_KEY"
        private const val KEY_OPTIONS = "OPTIONS_KEY"

        /** (titleRes, index of the picked option). */
        val onOptionSelected: PublishSubject<Pair<Int, Int>> = PublishSubject.create()

        fun <A : Parcelable> newInstance(titleRes: Int, selectedIndex: Int, options: ArrayList<Selectable<A>>) =
            NegotiationDatePickerFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_TITLE, titleRes)
                    putInt(KEY_SELECTED_INDEX, selectedIndex)
                    putParcelableArrayList(KEY_OPTIONS, options)
                }
            }
    }
}
