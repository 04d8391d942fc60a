/*
 * Shows a form of contract details whose fields depend on a license category passed as a fragment
 * argument. onCreate reads that category and takes the details form from the parent fragment, when
 * the parent implements CreateContractCallbacks. initForm then fills fieldsMap for the exclusive,
 * regular or free layout. In fieldsMap, small integer keys mark section fields and string resource
 * ids key the other fields. For regular contracts, the broadcasting and profit toggles get actions
 * that insert or remove their dependent count input and unlimited toggle directly in the adapter,
 * right below the toggle.
 */
package com.galvoto.licenses.create.dialogs

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.forms.FormFragment
import com.galvoto.forms.enums.FormField.InfoHeaderField
import com.galvoto.forms.enums.FormField.InputField
import com.galvoto.forms.enums.FormField.SectionField
import com.galvoto.forms.enums.FormField.ToggleField
import com.galvoto.forms.extensions.getFieldHolder
import com.galvoto.forms.holders.ToggleFieldHolder
import com.galvoto.forms.inputs.InputFieldHolder
import com.galvoto.forms.sections.SectionHolder
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.licenses.R
import com.galvoto.licenses.create.interfaces.CreateContractCallbacks
import com.galvoto.licenses.create.models.details.ContractDetailsForm
import com.galvoto.licenses.create.models.details.ContractExclusiveDetailsForm
import com.galvoto.licenses.create.models.details.ContractRegularDetailsForm
import com.galvoto.licenses.models.Category
import com.galvoto.views.decorations.CustomItemSingleLineDecoration
import com.galvoto.views.decorations.CustomSpaceItemDecoration

import kotlin.reflect.KClass

class ContractDetailsDialogFragment : FormFragment() {

    //region Form Implementation
    override val tagName = TAG
    override val propertyName = NAME

    /**
     * Both decorations are built with the holders list and with dimensions resolved from resources
     * against the current context.
     */
    override fun getDecorations(): List<RecyclerView.ItemDecoration>
        = listOf(
            CustomItemSingleLineDecoration(
                context, holders, R.dimen.discountItemSectionBottomMargin.idToDimen(context), true
            ),
            CustomSpaceItemDecoration(
                holders,
                R.dimen.defaultFormSectionTopMargin.idToDimen(context),
                R.dimen.discountItemSectionBottomMargin.idToDimen(context)
            )
        )

    /**
     * Holds only the section view holder class; it is the class list given to both decorations in
     * getDecorations.
     */
    private val holders: List<KClass<out RecyclerView.ViewHolder>> = listOf(
        SectionHolder.ViewHolder::class
    )

    override val formType = FormFragment.FormType.FILL
    //endregion

    private var detailsForm: ContractDetailsForm? = null
    /**
     * Stays null when the parent fragment does not implement CreateContractCallbacks; detailsForm
     * then stays null too, and each loader returns before adding any field.
     */
    private var callbacks: CreateContractCallbacks? = null

    /**
     * Only assigned when the CATEGORY_KEY argument is present, so initForm relies on the fragment
     * having been created through newInstance.
     */
    private lateinit var category: Category

    companion object {
        private const val NAME = "CreateLicenseContractPopup"
        private const val TAG = "CONTRACT_DETAILS_DIA_FRAG"
        private const val CATEGORY_KEY = "CATEGORY_KEY"

        /**
         * The string must be the exact name of a Category constant, because onCreate converts it
         * with Category.valueOf, which throws IllegalArgumentException for any other value.
         */
        fun newInstance(category: String) = ContractDetailsDialogFragment().apply {
            arguments = Bundle().apply {
                putString(CATEGORY_KEY, category)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        callbacks = if (parentFragment is CreateContractCallbacks) parentFragment as CreateContractCallbacks else null

        arguments?.getString(CATEGORY_KEY)?.let {
            category = Category.valueOf(it)
        }

        detailsForm = callbacks?.contractForm?.detailsForm

        // category, callbacks and detailsForm are all set before super.onCreate, so they are
        // already in place for whatever the base class does during its own onCreate.
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        navigationCallbacks?.setToolbarTitle(R.string.lb_contract_details.idToString(context))

        fragmentContainer?.setBackgroundResource(R.color.darkWhite)
    }

    override fun initForm() {
        // Categories without a branch fall to else, which adds no fields.
        when (category) {
            Category.EXCLUSIVE -> loadExclusiveForm()
            Category.REGULAR -> loadRegularForm()
            Category.FREE -> loadFreeForm()
            else -> return
        }
    }

    private fun loadExclusiveForm() {

        // A details form of any other type leaves fieldsMap untouched, so no fields are shown.
        val exclusiveForm = detailsForm as? ContractExclusiveDetailsForm ?: return

        // Section keys 0 and 1 enclose the group of fields; they stay apart from the other keys,
        // which are app resource ids.
        fieldsMap[0] = SectionField(0)

        fieldsMap[R.string.txt_license_customization_tip] = InfoHeaderField(exclusiveForm.tipInfoText)
        fieldsMap[R.string.lb_beats_publishing_percentage] = InputField(exclusiveForm.percentBeatsDataInputForm)
        fieldsMap[R.string.lb_beats_with_hook_publishing_percentage] = InputField(exclusiveForm.percentWithHookDataInputForm)
        fieldsMap[R.string.lb_top_lines_and_vocals_publishing_percentage] =
            InputField(exclusiveForm.percentOtherDataInputForm)
        fieldsMap[R.string.lb_producer_royalty_percent] = InputField(exclusiveForm.royaltyAmountDataInputForm)

        fieldsMap[1] = SectionField(1)
    }

    private fun loadRegularForm() {

        val regularForm = detailsForm as? ContractRegularDetailsForm ?: return

        // Without an attached context, the method returns before any field is added, so the form
        // stays empty rather than half filled.
        val ctx = context ?: return

        fieldsMap[0] = SectionField(0)

        fieldsMap[R.string.txt_license_customization_tip] = InfoHeaderField(regularForm.tipInfoText)
        fieldsMap[R.string.lb_term_years] = InputField(regularForm.termYearsDataInputForm)
        // Each call gets a label id, a count input and its unlimited toggle; the toggle actions
        // below look up that unlimited toggle under the label id plus R.string.lb_unlimited, so
        // these keys must stay in step with them.
        regularForm.addGenericInputForm(
            ctx,
            fieldsMap,
            adapter,
            R.string.lb_distribution_copies,
            regularForm.numberOfCopiesDataInputForm,
            regularForm.unlimitedNumberOfCopiesDataToggleForm
        )
        regularForm.addGenericInputForm(
            ctx,
            fieldsMap,
            adapter,
            R.string.lb_free_downloads,
            regularForm.numberOfDownloadsDataInputForm,
            regularForm.unlimitedNumberOfDownloadsDataToggleForm
        )
        regularForm.addGenericInputForm(
            ctx,
            fieldsMap,
            adapter,
            R.string.lb_audio_streams,
            regularForm.numberOfAudioStreamsDataInputForm,
            regularForm.unlimitedNumberOfAudioStreamsDataToggleForm
        )
        regularForm.addGenericInputForm(
            ctx,
            fieldsMap,
            adapter,
            R.string.lb_music_videos,
            regularForm.numberOfMusicVideosDataInputForm,
            regularForm.unlimitedNumberOfMusicVideosDataToggleForm
        )
        regularForm.addGenericInputForm(
            ctx,
            fieldsMap,
            adapter,
            R.string.lb_monetized_music_video_streams,
            regularForm.numberOfMonetizedMusicVideoStreamsDataInputForm,
            regularForm.unlimitedNumberOfMonetizedMusicVideoStreamsDataToggleForm
        )
        regularForm.addGenericInputForm(
            ctx,
            fieldsMap,
            adapter,
            R.string.lb_monetized_video_streams,
            regularForm.numberOfMonetizedVideoStreamsDataInputForm,
            regularForm.unlimitedNumberOfMonetizedVideoStreamsDataToggleForm
        )
        regularForm.addGenericInputForm(
            ctx,
            fieldsMap,
            adapter,
            R.string.lb_non_monetized_video_streams,
            regularForm.numberOfVideoStreamsDataInputForm,
            regularForm.unlimitedNumberOfVideoStreamsDataToggleForm
        )

        fieldsMap[1] = SectionField(1)

        // The action is set before the toggle becomes a field, so a change of state is routed to
        // broadcastingRightsToggle with the new on/off value.
        regularForm.allowBroadcastingToggleDataForm.setAction(this::broadcastingRightsToggle)

        fieldsMap[R.string.lb_allow_broadcasting_rights] = ToggleField(regularForm.allowBroadcastingToggleDataForm)
        // The final argument is the toggle's current state, the same switch whose action later
        // inserts or removes these two rows.
        regularForm.addGenericInputForm(
            ctx,
            fieldsMap,
            adapter,
            R.string.lb_number_of_radio_stations,
            regularForm.numberOfRadioStationsDataInputForm,
            regularForm.unlimitedNumberOfRadioStationsDataToggleForm,
            regularForm.allowBroadcastingToggleDataForm.isOn
        )

        fieldsMap[2] = SectionField(2)

        regularForm.allowProfitToggleDataForm.setAction(this::profitToggle)

        fieldsMap[R.string.lb_allow_profit_perfomances] = ToggleField(regularForm.allowProfitToggleDataForm)
        // Mirrors the broadcasting group: the profit toggle's current state is passed so the count
        // and unlimited rows follow it.
        regularForm.addGenericInputForm(
            ctx,
            fieldsMap,
            adapter,
            R.string.lb_not_for_profit_performances,
            regularForm.numberOfNonProfitPerformancesDataInputForm,
            regularForm.unlimitedNumberOfNonProfitPerformancesDataToggleForm,
            regularForm.allowProfitToggleDataForm.isOn
        )
        fieldsMap[3] = SectionField(3)
    }

    private fun loadFreeForm() {

        // Uses the base details form without a cast, so any ContractDetailsForm yields the
        // term-years layout.
        val freeForm = detailsForm ?: return

        fieldsMap[0] = SectionField(0)

        fieldsMap[R.string.txt_license_customization_tip] = InfoHeaderField(freeForm.tipInfoText)
        fieldsMap[R.string.lb_term_years] = InputField(freeForm.termYearsDataInputForm)

        fieldsMap[1] = SectionField(1)
    }

    /**
     * Adds the stations input and unlimited toggle when switched on and neither row is in the
     * adapter. Whenever both are already there, it removes them. If only one of the two is
     * present, nothing changes. Example: with the toggle at position 5, stations goes to 6 and
     * unlimited to 7.
     */
    private fun broadcastingRightsToggle(isToggleOn: Boolean) {
        // field holders have to exist. do not continue if null
        val toggle = fieldsMap.getFieldHolder(R.string.lb_allow_broadcasting_rights) as? ToggleFieldHolder ?: return
        val stations = fieldsMap.getFieldHolder(R.string.lb_number_of_radio_stations) as? InputFieldHolder ?: return
        val unlimited = fieldsMap.getFieldHolder(
            R.string.lb_number_of_radio_stations + R.string.lb_unlimited
        ) as? ToggleFieldHolder ?: return

        with(adapter) {
            val hasStations = contains(stations)
            val hasUnlimited = contains(unlimited)

            when {
                isToggleOn && !hasStations && !hasUnlimited -> {
                    val position = getGlobalPositionOf(toggle) + 1
                    addItem(position, stations) // add stations input
                    addItem(position + 1, unlimited) // add unlimited toggle
                }

                hasStations && hasUnlimited -> {
                    // Each position is looked up just before its own removal, because removing a
                    // row shifts the rows that follow; unlimited, the lower row, is removed first.
                    removeItem(getGlobalPositionOf(unlimited)) // remove unlimited toggle
                    removeItem(getGlobalPositionOf(stations)) // remove stations input
                }
            }
        }
    }

    /**
     * Same add and remove rules as broadcastingRightsToggle, applied to the non-profit
     * performances input and its unlimited toggle. Example: with the profit toggle at position 9,
     * the performances input goes to 10 and unlimited to 11.
     */
    private fun profitToggle(isToggleOn: Boolean) {

        // field holders have to exist. do not continue if null
        val toggle = fieldsMap.getFieldHolder(R.string.lb_allow_profit_perfomances) as? ToggleFieldHolder ?: return
        val perfomances =
            fieldsMap.getFieldHolder(R.string.lb_not_for_profit_performances) as? InputFieldHolder ?: return
        val unlimited = fieldsMap.getFieldHolder(
            R.string.lb_not_for_profit_performances + R.string.lb_unlimited
        ) as? ToggleFieldHolder ?: return

        with(adapter) {
            val hasPerformances = contains(perfomances)
            val hasUnlimited = contains(unlimited)

            when {
                isToggleOn && !hasPerformances && !hasUnlimited -> {
                    // The insertion point comes from the toggle's live adapter position, so
                    // earlier insertions or removals above it are taken into account.
                    val position = getGlobalPositionOf(toggle) + 1
                    addItem(position, perfomances) // add perfomances input
                    addItem(position + 1, unlimited) // add unlimited toggle
                }
                hasPerformances && hasUnlimited -> {
                    removeItem(getGlobalPositionOf(unlimited)) //remove unlimited toggle
                    removeItem(getGlobalPositionOf(perfomances)) //remove perfomances input
                }
            }
        }
    }
}
