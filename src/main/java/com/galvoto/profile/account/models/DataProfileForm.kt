/*
 * Starts with empty inputs and replaces each field object wholesale in loadData, using the
 * member's user and profile plus the list of PRO societies to choose from. Callers must read the
 * fields again after loadData, because earlier references still point to the old forms.
 * isValidAsset checks the avatar upload state, missingRequiredFields checks the text inputs, and
 * getLabel returns the display name.
 */
package com.galvoto.profile.account.models

import android.content.Context
import android.text.InputType
import com.galvoto.forms.inputs.DataInputFormOld
import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.forms.models.DataAvatarForm
import com.galvoto.forms.models.DataSelectItemForm
import com.galvoto.models.Selectable
import com.galvoto.models.auth.User
import com.galvoto.models.forms.LabelData
import com.galvoto.models.images.FutureAsset
import com.galvoto.onboarding.publishing.models.ProSociety
import com.galvoto.profile.R

/**
 * The member's profile information form: avatar, display, first and last name, location,
 * biography, and (outside the marketplace) IPI number and PRO society. loadData fills it from the
 * member; the display name is the one required field.
 */
class DataProfileForm : ModelForm {

    /**
     * Defaults until loadData runs: empty values and a PRO selector with no items.
     */
    var profileDataAvatarForm = DataAvatarForm(R.string.lb_upload_avatar)

    var displayNameDataInputForm = input(R.string.lb_display_name, "", isRequired = true)

    var firstNameDataInputForm = input(R.string.lb_first_name, "")

    var lastNameDataInputForm = input(R.string.lb_last_name, "")

    var locationDataInputForm = input(R.string.lb_location, "")

    var biographyDataInputForm = input(R.string.lb_biography, "", InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)

    var ipiDataInputForm = input(R.string.lb_ipi_number, "", InputType.TYPE_CLASS_NUMBER)

    var proSelectOptionForm = DataSelectItemForm<ProSociety>(R.string.lb_pro, LabelData(R.string.lb_pro))

    fun loadData(user: User?, proSocieties: List<ProSociety>) {
        // A null user or profile leaves every text empty and the avatar null.
        val profile = user?.profile
        profileDataAvatarForm = DataAvatarForm(R.string.lb_upload_avatar, avatar = profile?.avatar)
        displayNameDataInputForm = input(R.string.lb_display_name, user?.displayName ?: "", isRequired = true)
        firstNameDataInputForm = input(R.string.lb_first_name, profile?.firstName ?: "")
        lastNameDataInputForm = input(R.string.lb_last_name, profile?.lastName ?: "")
        locationDataInputForm = input(R.string.lb_location, profile?.location ?: "")
        // The biography comes from the producer record, not from the profile.
        biographyDataInputForm = input(R.string.lb_biography, user?.producer?.bio ?: "", InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        ipiDataInputForm = input(R.string.lb_ipi_number, profile?.ipiNumber ?: "", InputType.TYPE_CLASS_NUMBER)
        // positions holds the index of the member's society in proSocieties: with [A, B] and key B
        // it is listOf(1); with no match or no society, indexOfFirst gives listOf(-1).
        proSelectOptionForm = DataSelectItemForm(
            R.string.lb_pro,
            LabelData(R.string.lb_pro),
            items = proSocieties.map { Selectable(it, it.value) },
            positions = listOf(proSocieties.indexOfFirst { it.key == profile?.proSociety?.key }),
        )
    }

    /**
     * An avatar that failed to upload or is still on its way cannot be saved.
     */
    fun isValidAsset(): Boolean =
        profileDataAvatarForm.state != FutureAsset.State.ERROR && profileDataAvatarForm.state != FutureAsset.State.UPLOADING

    /**
     * Sums over the five text inputs only; the avatar, IPI and PRO fields never add to the count.
     */
    override fun missingRequiredFields(): Int =
        listOf(displayNameDataInputForm, firstNameDataInputForm, lastNameDataInputForm, locationDataInputForm, biographyDataInputForm)
            .sumOf { it.missingRequiredFields() }

    /**
     * The form's label is whatever the display name input currently holds.
     */
    override fun getLabel(context: Context): String? = displayNameDataInputForm.value

    /**
     * Each input uses its label resource for two arguments and shares one placeholder hint.
     */
    private fun input(label: Int, value: String, inputType: Int = InputType.TYPE_CLASS_TEXT, isRequired: Boolean = false) =
        DataInputFormOld(label, value, label, inputType = inputType, hintId = R.string.lb_type_placeholder, isRequired = isRequired)
}
