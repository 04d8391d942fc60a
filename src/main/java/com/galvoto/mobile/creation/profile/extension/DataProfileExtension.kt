/*
 * Turns a DataProfileForm into a GraphQL MemberInput whose DetailsInput and ProfileInput are both
 * always present. Null text values become absent fields. The selected pro society is sent twice:
 * as its raw key in the details and as a PerformanceSociety in the profile.
 */
package com.galvoto.mobile.creation.profile.extension

import com.apollographql.apollo3.api.Optional
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.mobile.creation.models.extensions.file.getImageInput
import com.galvoto.onboarding.publishing.models.ProSociety
import com.galvoto.profile.account.models.DataProfileForm
import com.galvoto.type.DetailsInput
import com.galvoto.type.MemberInput
import com.galvoto.type.ProfileInput

@Throws(AppExceptions::class)
fun DataProfileForm.getMemberInput(): MemberInput {
    val optionalDetailsInput = Optional.presentIfNotNull(getDetailsInput())
    val optionalProfileInput = Optional.presentIfNotNull(getProfileInput())
    //TODO: add more MemberInputs
    return MemberInput(
        details = optionalDetailsInput,
        profile = optionalProfileInput
    )
}

private fun DataProfileForm.getDetailsInput(): DetailsInput {
    val firstNameInput = Optional.presentIfNotNull(firstNameDataInputForm.value)
    val lastNameInput = Optional.presentIfNotNull(lastNameDataInputForm.value)
    // This is a plain cast, so the first item's data must be a ProSociety or null; no selection
    // leaves the key absent.
    val proSocietyKey =
        Optional.presentIfNotNull((proSelectOptionForm.selected.firstOrNull()?.data as ProSociety?)?.key)
    return DetailsInput(
        firstName = firstNameInput,
        lastName = lastNameInput,
        proSociety = proSocietyKey,
    )
}

@Throws(AppExceptions::class)
private fun DataProfileForm.getProfileInput(): ProfileInput {
    //TODO: add more ProfileInput
    //  what should be the update value for the images?
    val biographyInput = Optional.presentIfNotNull(biographyDataInputForm.value)
    val displayNameInput = Optional.presentIfNotNull(displayNameDataInputForm.value)
    val locationInput = Optional.presentIfNotNull(locationDataInputForm.value)
    // An avatar is sent only for a newly picked asset with a file; otherwise avatar is absent.
    val newAsset = profileDataAvatarForm.newAsset
    val imageInput = newAsset?.file?.getImageInput()

    val avatarInput = Optional.presentIfNotNull(imageInput)

    // A blank IPI becomes null, and Optional.Present sends that null explicitly, unlike the other
    // fields, which are omitted. For example, "  " sends ipiNumber as null.
    val cleanIpi = ipiDataInputForm.value
        .takeIf { it.isNotBlank() }
    val ipiNumberInput = Optional.Present(cleanIpi)

    // The key goes through PerformanceSociety.safeValueOf; a missing selection short-circuits to
    // null before let, giving an absent value.
    val proSocietyKey = (proSelectOptionForm.selected
        .firstOrNull()
        ?.data as ProSociety?)
        ?.getPerformanceSociety()
        .let(Optional.Companion::presentIfNotNull)

    return ProfileInput(
        avatar = avatarInput,
        bio = biographyInput,
        displayName = displayNameInput,
        ipiNumber = ipiNumberInput,
        location = locationInput,
        proSociety = proSocietyKey
    )
}
