package com.galvoto.profile.account.credentials.models

import com.galvoto.profile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The rules the change-password screen checks before it sends the new password: all three fields
 * filled, the current one at least 6 characters, the new one at least 6 characters with letters and
 * digits, and the confirmation equal to it; each failure puts its error on the new-password field.
 */
class DataChangePasswordFormTest {

    private fun form(new: String, confirm: String, current: String) = DataChangePasswordForm().apply {
        loadData()
        newPasswordDataInputForm!!.value = new
        confirmNewPasswordDataInputForm!!.value = confirm
        passwordDataInputForm!!.value = current
    }

    @Test
    fun emptyOrShortFieldsAreMissing() {
        assertEquals(3, form("", "", "").missingRequiredFields())
        assertEquals(1, form("abc123", "abc123", "12345").missingRequiredFields())
        assertEquals(0, form("abc123", "abc123", "123456").missingRequiredFields())
    }

    @Test
    fun newPasswordMustBeLongEnoughAndMixLettersAndDigits() {
        val short = form("abc12", "abc12", "secret1")
        assertFalse(short.checkPasswordSize())
        assertEquals(R.string.txt_minimum_password_length, short.newPasswordDataInputForm!!.errorMessage)

        val lettersOnly = form("abcdefg", "abcdefg", "secret1")
        assertTrue(lettersOnly.checkPasswordSize())
        assertFalse(lettersOnly.checkIfHasLettersAndNumbers())
        assertEquals(R.string.txt_password_format_requirement, lettersOnly.newPasswordDataInputForm!!.errorMessage)
        assertTrue(lettersOnly.newPasswordDataInputForm!!.hasErrors())
    }

    @Test
    fun confirmationMustMatch() {
        val form = form("abc123", "abc124", "secret1")
        assertFalse(form.checkIfPasswordsMatch())
        assertEquals(R.string.txt_error_password_match, form.newPasswordDataInputForm!!.errorMessage)

        form.confirmNewPasswordDataInputForm!!.value = "abc123"
        assertTrue(form.checkIfPasswordsMatch())
        assertNull(form.newPasswordDataInputForm!!.errorMessage)
        assertFalse(form.newPasswordDataInputForm!!.hasErrors())
    }
}
