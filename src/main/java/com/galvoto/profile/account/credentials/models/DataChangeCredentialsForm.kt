/*
 * Builds five rows once, each wrapping a fresh change form as its value; loadData refreshes those
 * inner forms in place, so the row objects themselves stay the same across reloads.
 */
package com.galvoto.profile.account.credentials.models

import com.galvoto.forms.models.DataInfoActionForm
import com.galvoto.models.auth.User
import com.galvoto.profile.R

/**
 * The credentials overview: one row per credential (username, email, phone, password, two-factor),
 * each holding the form its change screen edits. loadData fills them from the member.
 */
class DataChangeCredentialsForm {

    /**
     * Each row passes the same string resource for its first two arguments.
     */
    val usernameDataInfoActionForm = DataInfoActionForm(R.string.lb_username, R.string.lb_username, DataChangeUsernameForm())

    val emailDataInfoActionForm = DataInfoActionForm(R.string.lb_email, R.string.lb_email, DataChangeEmailForm())

    val phoneNumberDataInfoActionForm = DataInfoActionForm(R.string.lb_phone_number, R.string.lb_phone_number, DataChangePhoneNumberForm())

    val passwordDataInfoActionForm = DataInfoActionForm(R.string.lb_change_password, R.string.lb_change_password, DataChangePasswordForm())

    val twoWayFactorDataInfoActionForm = DataInfoActionForm(R.string.lb_two_factor_authentication, R.string.lb_two_factor_authentication, DataChangeTwoWayFactorForm())

    /**
     * Each cast matches the form type given to that row above; the password form loads without the
     * user, and a null user is passed on to the other four unchanged.
     */
    fun loadData(user: User?) {
        (usernameDataInfoActionForm.valueModelForm as DataChangeUsernameForm).loadData(user)
        (emailDataInfoActionForm.valueModelForm as DataChangeEmailForm).loadData(user)
        (phoneNumberDataInfoActionForm.valueModelForm as DataChangePhoneNumberForm).loadData(user)
        (passwordDataInfoActionForm.valueModelForm as DataChangePasswordForm).loadData()
        (twoWayFactorDataInfoActionForm.valueModelForm as DataChangeTwoWayFactorForm).loadData(user)
    }
}
