/*
 * Compute, for each numeric quantity of a contract details form, how many required fields are
 * still missing and what text to show for it. Each quantity pairs an "unlimited" toggle with a
 * numeric input, and the toggle overrides the input. A missing-count getter returns 0 when
 * unlimited and otherwise asks the input for its missing required fields. A label getter returns
 * the localized "unlimited" string or the input's sanitized value. Broadcasting and performances
 * also depend on an "allow" toggle, which gates only the missing counts, not the labels.
 */
package com.galvoto.licenses.extensions

import android.content.Context
import com.galvoto.global.extensions.idToString
import com.galvoto.licenses.R
import com.galvoto.licenses.create.models.ContractDetailsForm

/**
 * With the unlimited toggle on, the result is 0 even if the copies input is blank. The input's own
 * count is used only when the toggle is off. The next six getters follow the same rule for their
 * own toggle and input.
 */
fun ContractDetailsForm.getCopiesMissingFields() : Int {
	return if (unlimitedNumberOfCopiesDataToggleForm.isOn()) 0 else numberOfCopiesDataInputForm.missingRequiredFields()
}

fun ContractDetailsForm.getDownloadsMissingFields() : Int {
	return if (unlimitedNumberOfDownloadsDataToggleForm.isOn()) 0 else numberOfDownloadsDataInputForm.missingRequiredFields()
}

fun ContractDetailsForm.getAudioStreamsMissingFields() : Int {
	return if (unlimitedNumberOfAudioStreamsDataToggleForm.isOn()) 0 else numberOfAudioStreamsDataInputForm.missingRequiredFields()
}

fun ContractDetailsForm.getMusicVideosMissingFields() : Int {
	return if (unlimitedNumberOfMusicVideosDataToggleForm.isOn()) 0 else numberOfMusicVideosDataInputForm.missingRequiredFields()
}

fun ContractDetailsForm.getMonetizedMusicVideoStreamsMissingFields() : Int {
	return if (unlimitedNumberOfMonetizedMusicVideoStreamsDataToggleForm.isOn()) 0 else numberOfMonetizedMusicVideoStreamsDataInputForm.missingRequiredFields()
}

fun ContractDetailsForm.getMonetizedVideoStreamsMissingFields() : Int {
	return if (unlimitedNumberOfMonetizedVideoStreamsDataToggleForm.isOn()) 0 else numberOfMonetizedVideoStreamsDataInputForm.missingRequiredFields()
}

fun ContractDetailsForm.getVideoStreamsMissingFields() : Int {
	return if (unlimitedNumberOfVideoStreamsDataToggleForm.isOn()) 0 else numberOfVideoStreamsDataInputForm.missingRequiredFields()
}

/**
 * Radio stations count only when broadcasting is allowed and not unlimited. For example,
 * broadcasting on and unlimited off returns the input's count, while broadcasting off returns 0
 * even for an empty input.
 */
fun ContractDetailsForm.getBroadcastingRightsMissingFields() : Int {
	return if (allowBroadcastingToggleDataForm.isOn() && !unlimitedNumberOfRadioStationsDataToggleForm.isOn()) {
		numberOfRadioStationsDataInputForm.missingRequiredFields()
	} else 0
}

/**
 * Although this is gated by the for-profit toggle, the count comes from the non-profit
 * performances toggle and input, the same pair that getNumberOfPerformancesLabel reads.
 */
fun ContractDetailsForm.getProfitPerformancesMissingFields() : Int {
	return if (allowPerformancesForProfitToggleDataForm.isOn() && !unlimitedNumberOfNonProfitPerformancesDataToggleForm.isOn()) {
		numberOfNonProfitPerformancesDataInputForm.missingRequiredFields()
	} else 0
}

/**
 * The label is the resource string when unlimited, otherwise sanitizedValue as given, with no
 * further formatting here.
 */
fun ContractDetailsForm.getCopiesLabel(context: Context) : String {
	return if (unlimitedNumberOfCopiesDataToggleForm.isOn()) R.string.lb_unlimited.idToString(context) else numberOfCopiesDataInputForm.sanitizedValue
}

fun ContractDetailsForm.getAudioStreamsLabel(context: Context) : String {
	return if (unlimitedNumberOfAudioStreamsDataToggleForm.isOn()) R.string.lb_unlimited.idToString(context) else numberOfAudioStreamsDataInputForm.sanitizedValue
}

fun ContractDetailsForm.getFreeDownloadsLabel(context: Context) : String {
	return if (unlimitedNumberOfDownloadsDataToggleForm.isOn()) R.string.lb_unlimited.idToString(context) else numberOfDownloadsDataInputForm.sanitizedValue
}

fun ContractDetailsForm.getMonetizedMusicVideoStreamsLabel(context: Context) : String {
	return if (unlimitedNumberOfMonetizedMusicVideoStreamsDataToggleForm.isOn()) R.string.lb_unlimited.idToString(context) else numberOfMonetizedMusicVideoStreamsDataInputForm.sanitizedValue
}

fun ContractDetailsForm.getMusicVideoStreamsLabel(context: Context) : String {
	return if (unlimitedNumberOfMusicVideosDataToggleForm.isOn()) R.string.lb_unlimited.idToString(context) else numberOfMusicVideosDataInputForm.sanitizedValue
}

fun ContractDetailsForm.getMonetizedVideoStreamsLabel(context: Context) : String {
	return if (unlimitedNumberOfMonetizedVideoStreamsDataToggleForm.isOn()) R.string.lb_unlimited.idToString(context) else numberOfMonetizedVideoStreamsDataInputForm.sanitizedValue
}

fun ContractDetailsForm.getVideoStreamsLabel(context: Context) : String {
	return if (unlimitedNumberOfVideoStreamsDataToggleForm.isOn()) R.string.lb_unlimited.idToString(context) else numberOfVideoStreamsDataInputForm.sanitizedValue
}

/**
 * Unlike getProfitPerformancesMissingFields, this does not check
 * allowPerformancesForProfitToggleDataForm, so a value is returned whichever way that toggle is
 * set.
 */
fun ContractDetailsForm.getNumberOfPerformancesLabel(context: Context) : String {
	return if (unlimitedNumberOfNonProfitPerformancesDataToggleForm.isOn()) R.string.lb_unlimited.idToString(context) else numberOfNonProfitPerformancesDataInputForm.sanitizedValue
}

/**
 * The broadcasting toggle is likewise ignored here, so this returns a label even when broadcasting
 * is off.
 */
fun ContractDetailsForm.getNumberOfRadioStationsLabel(context: Context) : String {
	return if (unlimitedNumberOfRadioStationsDataToggleForm.isOn()) R.string.lb_unlimited.idToString(context) else numberOfRadioStationsDataInputForm.sanitizedValue
}
