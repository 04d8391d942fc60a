package com.galvoto.forms.inputs

import com.galvoto.profile.account.models.DataCodeInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The rules a form checks before it sends: a required input counts as missing while it holds only
 * spaces (unless it is optional), an error shown under it counts as missing data, the value sent has
 * no spaces around it; a verification code is sent only with all its digits.
 */
class DataInputFormRulesTest {

    @Test
    fun requiredInputIsMissingUntilFilledUnlessOptional() {
        val city = DataInputForm(1, DataInputEditForm(value = "   "), isRequired = true)
        assertEquals(1, city.missingRequiredFields())

        city.value = "  Lisbon "
        assertEquals(0, city.missingRequiredFields())
        assertEquals("Lisbon", city.sanitizedValue)

        assertEquals(0, DataInputForm(2, DataInputEditForm(value = ""), isRequired = true, isOptional = true).missingRequiredFields())
    }

    @Test
    fun shownErrorCountsAsMissingData() {
        val email = DataInputForm(1, DataInputEditForm(value = "a@b.c"), isRequired = true)
        assertFalse(email.isMissingDataField())

        email.errorMessage.setMessage("taken")
        assertTrue(email.isMissingDataField())

        email.errorMessage.clearMessage()
        assertFalse(email.isMissingDataField())
    }

    @Test
    fun codeIsCompleteOnlyWithAllItsDigits() {
        val code = DataCodeInput(6, { _, _ -> })
        code.code = "12345"
        assertFalse(code.isComplete)
        code.code = "12345a"
        assertFalse(code.isComplete)
        code.code = "123456"
        assertTrue(code.isComplete)
    }
}
