package com.galvoto.licenses.create.models

import com.galvoto.licenses.models.Category
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The basic information step lets the seller continue once the title and default price are filled;
 * an exclusive contract for an album or sound kit also needs its minimum offer price.
 */
class ContractBasicInfoFormTest {

    @Test
    fun titlePriceAndExclusiveMinimumOfferAreRequired() {
        val form = ContractBasicInfoForm(title = "Beat lease")
        form.defaultPriceDataInputForm.value = ""
        assertFalse(form.isAbleToContinue(Category.REGULAR, isNotTrackContract = false))

        form.defaultPriceDataInputForm.value = "30"
        assertTrue(form.isAbleToContinue(Category.REGULAR, isNotTrackContract = false))

        form.minimumOfferPriceDataInputForm.value = ""
        assertFalse(form.isAbleToContinue(Category.EXCLUSIVE, isNotTrackContract = true))
        assertTrue(form.isAbleToContinue(Category.FREE, isNotTrackContract = true))

        form.minimumOfferPriceDataInputForm.value = "200"
        assertTrue(form.isAbleToContinue(Category.EXCLUSIVE, isNotTrackContract = true))
    }
}
