/*
 * Holds the field forms of the member's profile step, fills them from a User or from plain values,
 * and counts the required fields still blank.
 */
package com.galvoto.onboarding.models

import com.galvoto.forms.inputs.DataInputEditForm
import com.galvoto.forms.inputs.DataInputForm
import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.forms.models.DataAvatarForm
import com.galvoto.models.auth.User
import com.galvoto.models.forms.LabelData
import com.galvoto.onboarding.R

/**
 * The member's profile as the producer onboarding edits it: first and last name, display name,
 * city and avatar. First, last and display name are required.
 */
class DataProfileOnBoardingForm : ModelForm {

    val firstNameDataInputForm = DataInputForm(
        R.string.lb_first_name,
        DataInputEditForm(placeholder = LabelData(R.string.lb_first_name_hint)),
        LabelData(R.string.lb_first_name),
        isRequired = true
    )

    val lastNameDataInputForm = DataInputForm(
        R.string.lb_last_name,
        DataInputEditForm(placeholder = LabelData(R.string.lb_last_name_hint)),
        LabelData(R.string.lb_last_name),
        isRequired = true
    )

    val displayNameDataInputForm = DataInputForm(
        R.string.lb_display_name,
        DataInputEditForm(placeholder = LabelData(R.string.lb_display_name_hint)),
        LabelData(R.string.lb_display_name),
        isRequired = true
    )

    /**
     * Optional, so missingRequiredFields never counts it, even when empty.
     */
    val locationDataInputForm = DataInputForm(
        R.string.lb_city,
        DataInputEditForm(placeholder = LabelData(R.string.lb_location)),
        LabelData(R.string.lb_city)
    )

    val profileDataAvatarForm = DataAvatarForm(R.string.lb_upload_avatar)

    fun loadData(user: User) {
        // The avatar is overwritten too, with null when the profile has none.
        loadData(user.profile?.firstName, user.profile?.lastName, user.displayName, user.profile?.location)
        profileDataAvatarForm.avatar = user.profile?.avatar
    }

    fun loadData(firstName: String?, lastName: String?, displayName: String?, location: String?) {
        // Overwrites every text field, so any value the caller passes as null clears that field.
        firstNameDataInputForm.value = firstName.orEmpty()
        lastNameDataInputForm.value = lastName.orEmpty()
        displayNameDataInputForm.value = displayName.orEmpty()
        locationDataInputForm.value = location.orEmpty()
    }

    /**
     * Counts required fields whose value is blank, so whitespace counts as missing: first "Ann",
     * last "  ", display "" gives 2. The avatar is never counted.
     */
    override fun missingRequiredFields(): Int =
        listOf(firstNameDataInputForm, lastNameDataInputForm, displayNameDataInputForm, locationDataInputForm)
            .count { it.isRequired && it.value.isBlank() }
}
