/*
 * Holds the three input models of the contact form and turns them into a Contact request. loadData
 * prefills name and email from the main user. missingRequiredFields and isEmailValid let the
 * screen validate before sending, and getContact then builds the request from the trimmed values.
 */
package com.galvoto.support.contact.models

import android.text.InputType
import android.view.inputmethod.EditorInfo
import com.galvoto.forms.inputs.DataInputFormOld
import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.global.extensions.isEmailValid
import com.galvoto.support.R
import com.galvoto.support.SupportWrapper
import java.util.UUID

/**
 * Each field starts with an empty value; the email and message fields are vars and can be replaced
 * after construction.
 */
class DataContactUsForm(
    val nameDataInputForm: DataInputFormOld = DataInputFormOld(
        R.string.lb_name,
        "",
        idSubTitle = R.string.lb_name,
        idPlaceholder = R.string.lb_name,
        autoCorrect = false
    ),

    var emailDataInputForm: DataInputFormOld = DataInputFormOld(
        R.string.lb_email,
        "",
        idSubTitle = R.string.lb_email,
        idPlaceholder = R.string.lb_your_email,
        inputType = InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
        autoCorrect = false
    ),

    var messageDataInputForm: DataInputFormOld = DataInputFormOld(
        R.string.lb_message,
        "",
        idSubTitle = R.string.lb_message,
        idPlaceholder = R.string.lb_your_message,
        inputType = InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_FLAG_MULTI_LINE,
        imeOptions = EditorInfo.IME_FLAG_NO_ENTER_ACTION,
        minLines = 10,
        heightDimen = R.dimen.appThreeLineBoxHeight
    )
) : ModelForm {

    /**
     * Uses isEmpty, so whitespace-only input counts as filled; for example name "Ann", email ""
     * and message "" give 2.
     */
    override fun missingRequiredFields(): Int {
        var missingFields = 0

        if (nameDataInputForm.value.isEmpty()) missingFields++
        if (emailDataInputForm.value.isEmpty()) missingFields++
        if (messageDataInputForm.value.isEmpty()) missingFields++

        return missingFields
    }

    /**
     * Trims before checking, the same trimmed value getContact sends.
     */
    fun isEmailValid(): Boolean = emailDataInputForm.value.trim().isEmailValid()

    /**
     * Every call makes a new random request ID, so two calls with the same input give different
     * IDs, while the subject is always the fixed constant.
     */
    fun getContact(): Contact {
        val name = nameDataInputForm.value.trim()
        val email = emailDataInputForm.value.trim()
        val message = messageDataInputForm.value.trim()
        val subject = CONTACT_SUBJECT
        val requestID = UUID.randomUUID().toString()

        return Contact(
            name,
            email,
            subject,
            message,
            requestID
        )
    }

    /**
     * Overwrites name and email, setting them to empty when there is no main user or the value is
     * null, and leaves the message as it is.
     */
    fun loadData() {
        val user = SupportWrapper.mainUser?.user

        nameDataInputForm.value = user?.displayName ?: ""

        emailDataInputForm.value = user?.email ?: ""
    }

    companion object {
        private const val CONTACT_SUBJECT = "Contact Us Android"
    }
}
