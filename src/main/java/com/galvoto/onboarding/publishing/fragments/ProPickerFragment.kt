/*
 * Keeps all its state in the arguments Bundle. newInstance stores the field index, the selected
 * index, the organisations and the publishing action. onCreate reads them back into the picker's
 * fields and builds one ProSocietyHolder per organisation before setScreen runs. onViewCreated
 * then uses the action only to add top padding to the list.
 */
package com.galvoto.onboarding.publishing.fragments

import android.os.Bundle
import android.view.View
import com.galvoto.fragments.LocalSearchPickerFragment
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.toArrayList
import com.galvoto.onboarding.R
import com.galvoto.onboarding.publishing.holders.ProSocietyHolder
import com.galvoto.onboarding.publishing.models.ProSociety
import com.galvoto.onboarding.publishing.models.PublishingAction

/**
 * Picks the writer's performing rights organisation from the ones given; the choice goes back on
 * onValueSelect with the field's key.
 */
class ProPickerFragment : LocalSearchPickerFragment<ProSociety, ProSocietyHolder>() {

    companion object {
        private const val TAG = "PRO_PICKER_FRAG"
        private const val NAME = "ProPickerPopup"
        private const val KEY_INDEX = "INDEX_KEY"
        private const val KEY_SELECTED = "SELECTED_KEY"
        private const val KEY_VALUES = "VALUES_KEY"
        private const val KEY_ACTION = "ACTION_KEY"

        fun newInstance(
            index: Int,
            selectedValue: Int,
            values: List<ProSociety>,
            publishingAction: PublishingAction?
        ) = ProPickerFragment().apply {
            arguments = Bundle().apply {
                putInt(KEY_INDEX, index)
                putInt(KEY_SELECTED, selectedValue)
                putParcelableArrayList(KEY_VALUES, values.toArrayList())
                putParcelable(KEY_ACTION, publishingAction)
            }
        }
    }

    override val tagName: String = TAG

    override val propertyName: String = NAME

    override val holders = mutableListOf<ProSocietyHolder>()
    /**
     * -1 means nothing is selected; the same value is the default when the argument is missing.
     */
    override var selectedValue = -1
    override var indexKey = -1
    private var publishingAction: PublishingAction? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments, the fields keep their -1 defaults and the list stays empty.
        arguments?.let { arguments ->
            selectedValue = arguments.getInt(KEY_SELECTED, -1)
            indexKey = arguments.getInt(KEY_INDEX, -1)
            publishingAction = arguments.getParcelable(KEY_ACTION)
            // Emptied first so that reading the arguments again does not add each organisation
            // twice.
            holders.clear()
            arguments.getParcelableArrayList<ProSociety>(KEY_VALUES)?.forEach { holders.add(ProSocietyHolder(it)) }
        }
        // Runs after the arguments are read, so it sees the filled holders and selection.
        setScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Shown from the step list (SAVE_AND_DONE) there is no stepper above the list, as on the
        // writer step.
        if (publishingAction == PublishingAction.SAVE_AND_DONE) {
            // Only the top gets the margin; the sides and bottom are set to 0.
            fragmentRecyclerView?.setPadding(0, R.dimen.publishingRecyclerTopBotMargin.idToDimen(context), 0, 0)
        }
    }
}
