/*
 * Builds the editable details of a regular contract from ContractDetailsValue defaults. Each of
 * nine countable rights gets a numeric DataInputForm paired with an "unlimited" DataToggleForm,
 * and broadcasting and profit performances each get a plain allow toggle. missingRequiredFields
 * adds the term-years count to imported per-group counts. addGenericInputForm registers one
 * input/toggle pair in a map keyed by string resource ids and wires the toggle. Flipping that
 * toggle rewrites the input's value and active flag, then asks the adapter to redraw that row.
 */
package com.galvoto.licenses.create.models.details

import android.content.Context
import android.text.InputType
import androidx.annotation.StringRes
import com.galvoto.forms.enums.FormField
import com.galvoto.forms.extensions.getFieldHolder
import com.galvoto.forms.inputs.DataInputForm
import com.galvoto.forms.inputs.InputFieldHolder
import com.galvoto.forms.models.DataToggleForm
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.extensions.idToString
import com.galvoto.licenses.R
import com.galvoto.licenses.create.models.ContractDetailsValue
import com.galvoto.licenses.extensions.audioStreamsMissingFields
import com.galvoto.licenses.extensions.broadcastingRightsMissingFields
import com.galvoto.licenses.extensions.copiesMissingFields
import com.galvoto.licenses.extensions.downloadsMissingFields
import com.galvoto.licenses.extensions.monetizedMusicVideoStreamsMissingFields
import com.galvoto.licenses.extensions.monetizedVideoStreamsMissingFields
import com.galvoto.licenses.extensions.musicVideosMissingFields
import com.galvoto.licenses.extensions.profitPerformancesMissingFields
import com.galvoto.licenses.extensions.videoStreamsMissingFields
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * termYears is passed up to ContractDetailsForm, whose termYearsDataInputForm is counted in
 * missingRequiredFields. Every count parameter becomes one input/toggle pair below. For example,
 * the ContractDetailsValue(2500) default makes the copies input show "2500".
 */
class ContractRegularDetailsForm(
    termYears: Int? = null,
    numberOfCopies: ContractDetailsValue = ContractDetailsValue(2500),
    numberOfFreeDownloads: ContractDetailsValue = ContractDetailsValue(unlimited = true),
    numberOfAudioStreams: ContractDetailsValue = ContractDetailsValue(500000),
    numberOfMusicVideos: ContractDetailsValue = ContractDetailsValue(1),
    numberOfMonetizedMusicVideoStreams: ContractDetailsValue = ContractDetailsValue(1),
    numberOfVideoStreams: ContractDetailsValue = ContractDetailsValue(500000),
    numberOfMonetizedVideoStreams: ContractDetailsValue = ContractDetailsValue(1),
    allowBroadcasting: Boolean = true,
    numberOfRadioStations: ContractDetailsValue = ContractDetailsValue(2),
    allowProfitPerformances: Boolean = true,
    numberOfNonProfitPerformances: ContractDetailsValue = ContractDetailsValue(unlimited = true)
) : ContractDetailsForm(termYears = termYears) {

    override val itemCount = 10
    /**
     * Returns a plain sum, so a form with nothing missing yields 0. Each group's count comes from
     * an imported property, so changing which fields are required means editing those properties
     * rather than this method.
     */
    override fun missingRequiredFields(): Int {
        return termYearsDataInputForm.missingRequiredFields() +
                copiesMissingFields +
                downloadsMissingFields +
                audioStreamsMissingFields +
                musicVideosMissingFields +
                monetizedMusicVideoStreamsMissingFields +
                monetizedVideoStreamsMissingFields +
                videoStreamsMissingFields +
                broadcastingRightsMissingFields +
                profitPerformancesMissingFields
    }

    /**
     * A null numberAllowed shows as "0". activeField is true only when unlimited is exactly false,
     * so a null unlimited also leaves the input inactive. The signed number input type lets a
     * minus sign be typed.
     */
    val numberOfCopiesDataInputForm = DataInputForm(
        R.string.lb_distribution_copies,
        value = numberOfCopies.numberAllowed?.toString() ?: "0",
        inputTextRes = R.string.lb_distribution_copies,
        inputFieldHintRes = R.string.hint_number,
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED,
        activeField = numberOfCopies.unlimited == false
    )

    /**
     * The title is the sum of two resource ids rather than a single string. addGenericInputForm
     * stores this toggle under the same sum (resId + lb_unlimited), which is how a toggle is
     * matched to its input. isOn is true only when unlimited is exactly true.
     */
    val unlimitedNumberOfCopiesDataToggleForm = DataToggleForm(
        titleRes = R.string.lb_distribution_copies + R.string.lb_unlimited,
        toggleRes = R.string.lb_unlimited,
        isOn = numberOfCopies.unlimited == true
    )

    /**
     * Same pattern as copies. The unlimited = true default starts this toggle on and this input
     * inactive.
     */
    val numberOfDownloadsDataInputForm = DataInputForm(
        R.string.lb_free_downloads,
        value = numberOfFreeDownloads.numberAllowed?.toString() ?: "0",
        inputTextRes = R.string.lb_free_downloads,
        inputFieldHintRes = R.string.hint_number,
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED,
        activeField = numberOfFreeDownloads.unlimited == false,
    )

    val unlimitedNumberOfDownloadsDataToggleForm = DataToggleForm(
        titleRes = R.string.lb_free_downloads + R.string.lb_unlimited,
        toggleRes = R.string.lb_unlimited,
        isOn = numberOfFreeDownloads.unlimited  == true
    )

    /**
     * Same pattern; the 500000 default shows as "500000".
     */
    val numberOfAudioStreamsDataInputForm = DataInputForm(
        R.string.lb_audio_streams,
        value = numberOfAudioStreams.numberAllowed?.toString() ?: "0",
        inputTextRes = R.string.lb_audio_streams,
        inputFieldHintRes = R.string.hint_number,
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED,
        activeField = numberOfAudioStreams.unlimited == false,
    )

    val unlimitedNumberOfAudioStreamsDataToggleForm = DataToggleForm(
        titleRes = R.string.lb_audio_streams + R.string.lb_unlimited,
        toggleRes = R.string.lb_unlimited,
        isOn = numberOfAudioStreams.unlimited  == true
    )

    /**
     * Same pattern; the default of 1 shows as "1".
     */
    val numberOfMusicVideosDataInputForm = DataInputForm(
        R.string.lb_music_videos,
        value = numberOfMusicVideos.numberAllowed?.toString() ?: "0",
        inputTextRes = R.string.lb_music_videos,
        inputFieldHintRes = R.string.hint_number,
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED,
        activeField = numberOfMusicVideos.unlimited == false,
    )

    val unlimitedNumberOfMusicVideosDataToggleForm = DataToggleForm(
        titleRes = R.string.lb_music_videos + R.string.lb_unlimited,
        toggleRes = R.string.lb_unlimited,
        isOn = numberOfMusicVideos.unlimited == true
    )

    /**
     * Same pattern as the plain music videos pair, using the monetized music video streams label.
     */
    val numberOfMonetizedMusicVideoStreamsDataInputForm = DataInputForm(
        R.string.lb_monetized_music_video_streams,
        value = numberOfMonetizedMusicVideoStreams.numberAllowed?.toString() ?: "0",
        inputTextRes = R.string.lb_monetized_music_video_streams,
        inputFieldHintRes = R.string.hint_number,
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED,
        activeField = numberOfMonetizedMusicVideoStreams.unlimited == false,
    )

    val unlimitedNumberOfMonetizedMusicVideoStreamsDataToggleForm = DataToggleForm(
        titleRes = R.string.lb_monetized_music_video_streams + R.string.lb_unlimited,
        toggleRes = R.string.lb_unlimited,
        isOn = numberOfMonetizedMusicVideoStreams.unlimited == true
    )


    /**
     * Same pattern; this pair's input and toggle both use the monetized video streams label.
     */
    val numberOfMonetizedVideoStreamsDataInputForm = DataInputForm(
        R.string.lb_monetized_video_streams,
        value = numberOfMonetizedVideoStreams.numberAllowed?.toString() ?: "0",
        inputTextRes = R.string.lb_monetized_video_streams,
        inputFieldHintRes = R.string.hint_number,
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED,
        activeField = numberOfMonetizedVideoStreams.unlimited == false,
    )

    val unlimitedNumberOfMonetizedVideoStreamsDataToggleForm = DataToggleForm(
        titleRes = R.string.lb_monetized_video_streams + R.string.lb_unlimited,
        toggleRes = R.string.lb_unlimited,
        isOn = numberOfMonetizedVideoStreams.unlimited == true
    )

    /**
     * Fed from numberOfVideoStreams but labelled with the non-monetized video streams string. The
     * key used with addGenericInputForm must therefore be lb_non_monetized_video_streams.
     */
    val numberOfVideoStreamsDataInputForm = DataInputForm(
        R.string.lb_non_monetized_video_streams,
        value = numberOfVideoStreams.numberAllowed?.toString() ?: "0",
        inputTextRes = R.string.lb_non_monetized_video_streams,
        inputFieldHintRes = R.string.hint_number,
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED,
        activeField = numberOfVideoStreams.unlimited == false,
    )

    val unlimitedNumberOfVideoStreamsDataToggleForm = DataToggleForm(
        titleRes = R.string.lb_non_monetized_video_streams + R.string.lb_unlimited,
        toggleRes = R.string.lb_unlimited,
        isOn = numberOfVideoStreams.unlimited == true,
    )

    /**
     * A standalone switch with no numeric partner. Its title and toggle text share one resource,
     * and it starts from the allowBroadcasting flag as given.
     */
    val allowBroadcastingToggleDataForm = DataToggleForm(
        titleRes = R.string.lb_allow_broadcasting_rights,
        toggleRes = R.string.lb_allow_broadcasting_rights,
        isOn = allowBroadcasting,
    )

    /**
     * Same input/toggle pattern; the default of 2 shows as "2".
     */
    val numberOfRadioStationsDataInputForm = DataInputForm(
        R.string.lb_number_of_radio_stations,
        value = numberOfRadioStations.numberAllowed?.toString() ?: "0",
        inputTextRes = R.string.lb_number_of_radio_stations,
        inputFieldHintRes = R.string.hint_number,
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED,
        activeField = numberOfRadioStations.unlimited == false,
    )

    val unlimitedNumberOfRadioStationsDataToggleForm = DataToggleForm(
        titleRes = R.string.lb_number_of_radio_stations + R.string.lb_unlimited,
        toggleRes = R.string.lb_unlimited,
        isOn = numberOfRadioStations.unlimited  == true,
    )

    /**
     * Standalone switch like broadcasting, starting from allowProfitPerformances.
     */
    val allowProfitToggleDataForm = DataToggleForm(
        titleRes = R.string.lb_allow_profit_perfomances,
        toggleRes = R.string.lb_allow_profit_perfomances,
        isOn = allowProfitPerformances,
    )

    /**
     * Same pattern. The unlimited = true default makes this pair's toggle start on and its input
     * inactive.
     */
    val numberOfNonProfitPerformancesDataInputForm = DataInputForm(
        R.string.lb_not_for_profit_performances,
        value = numberOfNonProfitPerformances.numberAllowed?.toString() ?: "0",
        inputTextRes = R.string.lb_not_for_profit_performances,
        inputFieldHintRes = R.string.hint_number,
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED,
        activeField = numberOfNonProfitPerformances.unlimited == false,
    )

    val unlimitedNumberOfNonProfitPerformancesDataToggleForm = DataToggleForm(
        titleRes = R.string.lb_not_for_profit_performances + R.string.lb_unlimited,
        toggleRes = R.string.lb_unlimited,
        isOn = numberOfNonProfitPerformances.unlimited  == true,
    )

    /**
     * Puts one input/toggle pair into fieldsMap. resId must be the input form's label resource,
     * because the toggle's titleRes was built as that id plus lb_unlimited. The adapter is not
     * given the items here; it is only used later, when the toggle flips. isInitiallyLoaded is
     * passed to both fields.
     */
    fun addGenericInputForm(
        context: Context,
        fieldsMap: MutableMap<Int, FormField<*>>,
        adapter: GalvoToAdapter<IFlexible<*>>,
        @StringRes resId: Int,
        dataInputForm: DataInputForm,
        dataToggleForm: DataToggleForm,
        isInitiallyLoaded: Boolean = true,
    ) {

        // When the pair starts unlimited, the localized "unlimited" text replaces the numeric
        // value before the field is registered, so the "0" fallback is not shown. The active flag
        // is left as set at construction.
        if (dataToggleForm.isOn) {
            dataInputForm.value = R.string.lb_unlimited.idToString(context)
        }

        // Plain map assignment, so a second call with the same resId replaces the earlier input
        // field and toggle binding.
        fieldsMap[resId] = FormField.InputField(dataInputForm, initiallyLoaded = isInitiallyLoaded)

        fieldsMap[resId + R.string.lb_unlimited] = FormField.ToggleField(dataToggleForm, initiallyLoaded = isInitiallyLoaded).apply {
            // The callback captures fieldsMap, context and adapter. It looks up the input's holder
            // only when the toggle changes, so it finds whatever view is bound at that moment.
            dataToggleForm.action = { isOn ->
                val fieldHolder = fieldsMap.getFieldHolder(resId)

                if (fieldHolder is InputFieldHolder) {
                    fieldHolder.apply {
                        // Turning the toggle on writes the "unlimited" text. Turning it off writes
                        // an empty string, so the earlier number is not restored and must be typed
                        // again.
                        val value = if (isOn) {
                            R.string.lb_unlimited.idToString(context)
                        } else {
                            ""
                        }

                        // The model is changed before notifyItemChanged so the redraw reads the
                        // new value. Active is the inverse of the toggle, so on locks the input
                        // and off unlocks it.
                        model.value = value
                        model.active = !isOn
                        // The item is redrawn at its global adapter position, which the adapter
                        // looks up from the holder.
                        val position = adapter.getGlobalPositionOf(fieldHolder)
                        adapter.notifyItemChanged(position)
                    }
                }
            }
        }
    }
}
