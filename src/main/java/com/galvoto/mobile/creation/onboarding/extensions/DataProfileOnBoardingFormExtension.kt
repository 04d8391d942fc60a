/*
 * Builds the GraphQL MemberInput for the onboarding member update from the profile form;
 * getMemberInput nests the details and profile inputs built by the other two functions, and each
 * null form value becomes Absent through Optional.presentIfNotNull.
 */
package com.galvoto.mobile.creation.onboarding.extensions

import com.apollographql.apollo3.api.Optional
import com.galvoto.mobile.creation.models.extensions.file.getImageInput
import com.galvoto.onboarding.models.DataProfileOnBoardingForm
import com.galvoto.type.DetailsInput
import com.galvoto.type.MemberInput
import com.galvoto.type.ProfileInput

fun DataProfileOnBoardingForm.getMemberInput(): MemberInput {
    // Both nested inputs are non-null, so details and profile are always Present even when every
    // field inside them is Absent.
    return MemberInput(
        details = Optional.presentIfNotNull(getDetailsInput()),
        profile = Optional.presentIfNotNull(getProfileInput())
    )
}

fun DataProfileOnBoardingForm.getDetailsInput(): DetailsInput {
    return DetailsInput(
        firstName = Optional.presentIfNotNull(firstNameDataInputForm.dataInputEditForm.value),
        lastName = Optional.presentIfNotNull(lastNameDataInputForm.dataInputEditForm.value)
    )
}

fun DataProfileOnBoardingForm.getProfileInput(): ProfileInput {
    return ProfileInput(
        displayName = Optional.presentIfNotNull(displayNameDataInputForm.dataInputEditForm.value),
        location = Optional.presentIfNotNull(locationDataInputForm.dataInputEditForm.value),
        avatar = Optional.presentIfNotNull(
            profileDataAvatarForm.newAsset?.file?.let {
                // Avatar stays Absent unless a new asset carrying a file was picked.
                it.getImageInput()
            }
        )
    )
}
