package com.galvoto.licenses.create.models

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The contract details step counts what is still to fill: the term in years, and each usage limit
 * unless its "unlimited" toggle is on; the radio-station and not-for-profit counts only while
 * broadcasting and profit performances are allowed.
 */
class ContractDetailsFormTest {

    @Test
    fun termAndEachLimitCountUntilFilledOrUnlimited() {
        val form = ContractDetailsForm()
        assertEquals(1, form.missingRequiredFields())

        form.termYearsDataInputForm.value = "3"
        form.numberOfCopiesDataInputForm.value = " "
        form.numberOfAudioStreamsDataInputForm.value = ""
        assertEquals(2, form.missingRequiredFields())

        form.unlimitedNumberOfCopiesDataToggleForm.setOn(true)
        assertEquals(1, form.missingRequiredFields())
    }

    @Test
    fun gatedCountsOnlyWhileTheirPermissionIsOn() {
        val form = ContractDetailsForm(
            termYears = 1,
            numberOfNonProfitPerformances = ContractDetailsValue(unlimited = false),
        )
        form.numberOfRadioStationsDataInputForm.value = ""
        form.numberOfNonProfitPerformancesDataInputForm.value = ""
        assertEquals(2, form.missingRequiredFields())

        form.allowBroadcastingToggleDataForm.setOn(false)
        form.allowPerformancesForProfitToggleDataForm.setOn(false)
        assertEquals(0, form.missingRequiredFields())
    }
}
