/*
 * Models the SMS setup step as a radio group. By default it has only the change-number option and
 * nothing selected. Loading a user whose phone number has both a country and a full number adds
 * that number as a first, preselected option. The change-number subform is loaded from the user
 * either way.
 */
package com.galvoto.profile.account.mfa.models

import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.forms.radioselectors.DataRadioOptionForm
import com.galvoto.forms.radioselectors.SuperOptionGroupForm
import com.galvoto.models.auth.PhoneNumber
import com.galvoto.models.auth.User
import com.galvoto.models.forms.LabelData
import com.galvoto.profile.R
import com.galvoto.profile.account.credentials.models.DataChangePhoneNumberForm
import com.galvoto.profile.account.models.DataAuthHeader

/**
 * Option identifiers are string resource IDs, the same value passed first to each
 * DataRadioOptionForm; selectedId -1 means nothing is selected.
 */
class DataSetupSMSPhoneForm(override var selectedId: Int = -1,
                                 override var options: List<Int> = listOf(R.string.lb_want_to_change_number),
                                 var dataAuthHeader: DataAuthHeader = DataAuthHeader(R.string.lb_set_up_via_text_message, descriptionId = R.string.txt_set_up_via_text_message_description),
                                 var selectPhoneDataRadioOptionForm: DataRadioOptionForm<PhoneNumber>? = null,
                                 var dataChangePhoneNumberForm: DataChangePhoneNumberForm = DataChangePhoneNumberForm(),
                                 var selectOtherPhoneDataRadioOptionForm: DataRadioOptionForm<PhoneNumber> = DataRadioOptionForm<PhoneNumber>(R.string.lb_want_to_change_number, null, title = LabelData(R.string.lb_add_phone_number), useListener = false)) : SuperOptionGroupForm(), ModelForm {

    // Offers the user's saved phone number as a preselected option when it is complete
    fun loadData(user: User?) {
        // Runs before the early returns, so the change-number form gets the user even when it is
        // null or has no usable number.
        dataChangePhoneNumberForm.loadData(user)
        // A missing account, number, country or full number returns here, leaving options,
        // selection and the extra option unchanged.
        val phoneNumber = user?.account?.phoneNumber ?: return
        val country = phoneNumber.country ?: return
        val number = phoneNumber.fullNumber ?: return
        options = listOf(R.string.lb_x_selected, R.string.lb_want_to_change_number)
        selectOtherPhoneDataRadioOptionForm.title.setLabelValue(R.string.lb_want_to_change_number)
        // The label puts the ISO code in parentheses before the number, e.g. iso "US" and number
        // "5551234" give "(US) 5551234".
        selectPhoneDataRadioOptionForm = DataRadioOptionForm(R.string.lb_x_selected, phoneNumber, LabelData(label = String.format("(%s) %s", country.iso, number)), useListener = true)
        // Preselects the saved number, since this ID matches the option built just above.
        selectedId = R.string.lb_x_selected
    }

    /**
     * Returns 0 whatever is selected.
     */
    override fun missingRequiredFields(): Int {
        return 0
    }
}
