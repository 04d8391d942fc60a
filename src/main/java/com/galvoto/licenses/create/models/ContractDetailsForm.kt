/*
 * Holds the second step of the contract wizard as ready-made form models: section labels, a
 * country select, a state input, a required term-years input, four percentage inputs and nine
 * usage limits, all built once from the constructor values. Each limit's input and its unlimited
 * toggle come from the same ContractDetailsValue. getGenericInputForm later wires each pair so the
 * toggle drives the input's text and whether it can be edited. missingRequiredFields adds up the
 * term-years check and nine extension checks, and getLabel turns that total into a
 * filled-out-of-ten label.
 */
package com.galvoto.licenses.create.models

import android.content.Context
import android.text.InputType
import android.view.inputmethod.EditorInfo
import com.galvoto.forms.holders.ToggleFieldHolder
import com.galvoto.forms.inputs.DataInputEditForm
import com.galvoto.forms.inputs.DataInputForm
import com.galvoto.forms.inputs.InputFieldHolder
import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.forms.models.DataSelectItemForm
import com.galvoto.forms.models.DataStepSectionForm
import com.galvoto.forms.models.DataToggleForm
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.extensions.idToString
import com.galvoto.licenses.R
import com.galvoto.licenses.extensions.getAudioStreamsMissingFields
import com.galvoto.licenses.extensions.getBroadcastingRightsMissingFields
import com.galvoto.licenses.extensions.getCopiesMissingFields
import com.galvoto.licenses.extensions.getDownloadsMissingFields
import com.galvoto.licenses.extensions.getMonetizedMusicVideoStreamsMissingFields
import com.galvoto.licenses.extensions.getMonetizedVideoStreamsMissingFields
import com.galvoto.licenses.extensions.getMusicVideosMissingFields
import com.galvoto.licenses.extensions.getProfitPerformancesMissingFields
import com.galvoto.licenses.extensions.getVideoStreamsMissingFields
import com.galvoto.models.forms.LabelData
import com.galvoto.models.location.Country
import eu.davidea.flexibleadapter.items.IFlexible
import java.util.Locale

/**
 * Second step of the contract wizard: territory, royalties and the usage limits (each a number
 * input paired with an "unlimited" toggle keyed by the input's id plus R.string.lb_unlimited).
 */
class ContractDetailsForm(
    termYears: Int? = null,
    var country: Country? = null,
    state: String? = null,
    royaltyAmount: Double? = null,
    percentBeats: Double? = null,
    percentWithHook: Double? = null,
    percentOther: Double? = null,
    numberOfCopies: ContractDetailsValue = ContractDetailsValue(2500),
    numberOfFreeDownloads: ContractDetailsValue = ContractDetailsValue(unlimited = true),
    numberOfAudioStreams: ContractDetailsValue = ContractDetailsValue(500000),
    numberOfMusicVideos: ContractDetailsValue = ContractDetailsValue(1),
    numberOfMonetizedMusicVideoStreams: ContractDetailsValue = ContractDetailsValue(1),
    numberOfVideoStreams: ContractDetailsValue = ContractDetailsValue(500000),
    numberOfMonetizedVideoStreams: ContractDetailsValue = ContractDetailsValue(1),
    allowBroadcasting: Boolean = true,
    numberOfRadioStations: ContractDetailsValue = ContractDetailsValue(2),
    allowPerformancesForProfit: Boolean = true,
    numberOfNonProfitPerformances: ContractDetailsValue = ContractDetailsValue(unlimited = true),
) : ModelForm {

    /**
     * Marks this as step 2 of 2, which getHeaderDataSubtitle reads through getStepLabel.
     */
    val headerDataStepSectionForm = DataStepSectionForm(
        titleRes = R.string.lb_contract_details,
        step = 2,
        totalSteps = 2,
        headerRes = R.string.lb_contract_details,
    )

    val territoryLabelData = LabelData(R.string.lb_territory)
    val royaltiesLabelData = LabelData(R.string.lb_royalties)
    val distributionLabelData = LabelData(R.string.lb_distribution)
    val musicVideosLabelData = LabelData(R.string.lb_music_videos)
    val livePerformanceLabelData = LabelData(R.string.lb_live_performance)
    val radioBroadcastingLabelData = LabelData(R.string.lb_radio_broadcasting)

    /**
     * Marked required and created with no selection.
     */
    val countryDataSelectItemForm = DataSelectItemForm<Country>(
        labelRes = R.string.lb_country,
        titleMessage = LabelData(R.string.txt_territory_country),
        isRequired = true,
    )

    /**
     * A null state gives an empty input.
     */
    val stateDataInputForm = DataInputForm(
        R.string.txt_territory_state_or_province,
        value = state.orEmpty(),
        inputTextRes = R.string.txt_territory_state_or_province,
        imeOptions = EditorInfo.IME_ACTION_DONE,
    )

    /**
     * A null term gives an empty input that is active and passed as required.
     */
    val termYearsDataInputForm = numberInput(R.string.lb_term_years, termYears?.toString().orEmpty(), true)

    /**
     * Each percentage input accepts decimals. A null value shows empty, and a Double is shown with
     * its own toString, so 10.0 appears as 10.0 rather than 10.
     */
    val royaltyAmountDataInputForm = percentInput(R.string.lb_percentage_of_licensee_net_receipts, royaltyAmount)
    val percentBeatsDataInputForm = percentInput(R.string.lb_beats_publishing_percentage, percentBeats)
    val percentWithHookDataInputForm = percentInput(R.string.lb_beats_with_hook_publishing_percentage, percentWithHook)
    val percentOtherDataInputForm = percentInput(R.string.lb_top_lines_and_vocals_publishing_percentage, percentOther)

    /**
     * With the default ContractDetailsValue(2500), unlimited works out false. The input therefore
     * shows 2500 and can be edited, and its toggle starts off.
     */
    val numberOfCopiesDataInputForm = numberInput(R.string.txt_distribution_copies, numberOfCopies)
    val unlimitedNumberOfCopiesDataToggleForm = unlimitedToggle(R.string.txt_distribution_copies, numberOfCopies)

    /**
     * Free downloads default to unlimited: numberAllowed is null, so the input shows 0 and starts
     * inactive, and the toggle starts on.
     */
    val numberOfDownloadsDataInputForm = numberInput(R.string.txt_free_downloads, numberOfFreeDownloads)
    val unlimitedNumberOfDownloadsDataToggleForm = unlimitedToggle(R.string.txt_free_downloads, numberOfFreeDownloads)

    val numberOfAudioStreamsDataInputForm = numberInput(R.string.txt_audio_streams, numberOfAudioStreams)
    val unlimitedNumberOfAudioStreamsDataToggleForm = unlimitedToggle(R.string.txt_audio_streams, numberOfAudioStreams)

    val numberOfMusicVideosDataInputForm = numberInput(R.string.txt_non_monetized_music_videos, numberOfMusicVideos)
    val unlimitedNumberOfMusicVideosDataToggleForm = unlimitedToggle(R.string.txt_non_monetized_music_videos, numberOfMusicVideos)

    val numberOfMonetizedMusicVideoStreamsDataInputForm =
        numberInput(R.string.txt_monetized_music_videos, numberOfMonetizedMusicVideoStreams)
    val unlimitedNumberOfMonetizedMusicVideoStreamsDataToggleForm =
        unlimitedToggle(R.string.txt_monetized_music_videos, numberOfMonetizedMusicVideoStreams)

    val numberOfVideoStreamsDataInputForm = numberInput(R.string.txt_non_monetized_video_streams, numberOfVideoStreams)
    val unlimitedNumberOfVideoStreamsDataToggleForm = unlimitedToggle(R.string.txt_non_monetized_video_streams, numberOfVideoStreams)

    val numberOfMonetizedVideoStreamsDataInputForm =
        numberInput(R.string.txt_monetized_video_streams, numberOfMonetizedVideoStreams)
    val unlimitedNumberOfMonetizedVideoStreamsDataToggleForm =
        unlimitedToggle(R.string.txt_monetized_video_streams, numberOfMonetizedVideoStreams)

    /**
     * Broadcasting and profit performances each have a plain on/off toggle, on by default, besides
     * their limit inputs.
     */
    val allowBroadcastingToggleDataForm = DataToggleForm(
        titleRes = R.string.lb_allow_broadcasting_rights,
        toggleRes = R.string.lb_allow_broadcasting_rights,
        isOn = allowBroadcasting,
    )
    val numberOfRadioStationsDataInputForm = numberInput(R.string.txt_number_of_radio_stations, numberOfRadioStations)
    val unlimitedNumberOfRadioStationsDataToggleForm = unlimitedToggle(R.string.txt_number_of_radio_stations, numberOfRadioStations)

    val allowPerformancesForProfitToggleDataForm = DataToggleForm(
        titleRes = R.string.txt_allow_profit_performances,
        toggleRes = R.string.txt_allow_profit_performances,
        isOn = allowPerformancesForProfit,
    )
    val numberOfNonProfitPerformancesDataInputForm =
        numberInput(R.string.txt_not_for_profit_performances, numberOfNonProfitPerformances)
    val unlimitedNumberOfNonProfitPerformancesDataToggleForm =
        unlimitedToggle(R.string.txt_not_for_profit_performances, numberOfNonProfitPerformances)

    /**
     * Joins the localised creating-a-contract label and the step label with a bullet between
     * spaces. The whole string is then upper-cased in the device's default locale.
     */
    fun getHeaderDataSubtitle(context: Context?): String =
        String.format(
            "%s \u2022 %s",
            R.string.lb_creating_a_contract.idToString(context),
            headerDataStepSectionForm.getStepLabel(context)
        ).uppercase(Locale.getDefault())

    /**
     * The input and its "unlimited" toggle as rows; turning the toggle on shows "unlimited" in the
     * input and locks it, turning it off clears it for a new number.
     */
    fun getGenericInputForm(
        context: Context,
        adapter: GalvoToAdapter<IFlexible<*>>,
        dataInputForm: DataInputForm,
        dataToggleForm: DataToggleForm,
    ): List<IFlexible<*>> {
        // Done before the holder is made, so a toggle that is already on shows unlimited on first
        // display instead of the number numberInput put there.
        if (dataToggleForm.isOn()) {
            dataInputForm.value = R.string.lb_unlimited.idToString(context)
        }
        // Created once and captured by the action below. Each toggle change therefore finds this
        // same holder's position in the adapter and redraws only that row.
        val inputHolder = InputFieldHolder(dataInputForm)
        // Assigning replaces any earlier action on this toggle. Turning it off sets the value to
        // an empty string rather than the earlier number, and the input is active exactly when the
        // toggle is off.
        dataToggleForm.action = { isOn ->
            dataInputForm.value = if (isOn) R.string.lb_unlimited.idToString(context) else ""
            dataInputForm.dataInputEditForm.isActive = !isOn
            adapter.notifyItemChanged(adapter.getGlobalPositionOf(inputHolder))
        }
        // The input row comes first and the toggle row second.
        return listOf(inputHolder, ToggleFieldHolder(dataToggleForm))
    }

    /**
     * Country, state and the percentages do not add to this count. Only term years and the nine
     * limit checks do, which matches ITEM_COUNT.
     */
    override fun missingRequiredFields(): Int =
        termYearsDataInputForm.missingRequiredFields() +
                getCopiesMissingFields() +
                getDownloadsMissingFields() +
                getAudioStreamsMissingFields() +
                getMusicVideosMissingFields() +
                getMonetizedMusicVideoStreamsMissingFields() +
                getMonetizedVideoStreamsMissingFields() +
                getVideoStreamsMissingFields() +
                getBroadcastingRightsMissingFields() +
                getProfitPerformancesMissingFields()

    /**
     * The filled count is ITEM_COUNT minus the missing total; with a missing total of 2, the
     * string gets 8 and 10.
     */
    override fun getLabel(context: Context): String =
        String.format(R.string.lb_x_slash_x_filled.idToString(context), ITEM_COUNT - missingRequiredFields(), ITEM_COUNT)

    /**
     * A null numberAllowed shows as 0. The input is active unless unlimited is exactly true, so a
     * null unlimited leaves it active.
     */
    private fun numberInput(id: Int, value: ContractDetailsValue): DataInputForm =
        numberInput(id, value.numberAllowed?.toString() ?: "0", value.unlimited != true)

    /**
     * Every number input is digits only, required and ends with the Done action. The field's label
     * and its input text share one string id.
     */
    private fun numberInput(id: Int, value: String, isActive: Boolean): DataInputForm =
        DataInputForm(
            id,
            value = value,
            inputTextRes = id,
            inputFieldHintRes = R.string.hint_number,
            inputType = InputType.TYPE_CLASS_NUMBER,
            imeOptions = EditorInfo.IME_ACTION_DONE,
            activeField = isActive,
            isRequired = true,
        )

    /**
     * isRequired and activeField are not passed, so DataInputForm's defaults apply.
     */
    private fun percentInput(id: Int, value: Double?): DataInputForm =
        DataInputForm(
            id,
            value = value?.toString().orEmpty(),
            inputTextRes = id,
            inputFieldHintRes = R.string.hint_number,
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL,
            imeOptions = EditorInfo.IME_ACTION_DONE,
        )

    /**
     * The title id is the input's string id plus the id of lb_unlimited, so distinct input ids
     * give distinct title ids. The toggle is on only when unlimited is exactly true, and a null
     * value counts as off.
     */
    private fun unlimitedToggle(id: Int, value: ContractDetailsValue) = DataToggleForm(
        titleRes = id + R.string.lb_unlimited,
        toggleRes = R.string.lb_unlimited,
        isOn = value.unlimited == true,
    )

    companion object {
        /** Term years and the nine usage limits. */
        private const val ITEM_COUNT = 10
    }
}
