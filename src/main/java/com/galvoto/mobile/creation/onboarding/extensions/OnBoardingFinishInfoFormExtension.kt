/*
 * Maps the onboarding finish form into the personal and social detail inputs, with null form
 * values becoming Absent through Optional.presentIfNotNull.
 */
package com.galvoto.mobile.creation.onboarding.extensions

import com.apollographql.apollo3.api.Optional
import com.galvoto.mobile.creation.models.extensions.file.getImageInput
import com.galvoto.mobile.creation.profile.extension.network
import com.galvoto.onboarding.listener.models.OnBoardingFinishInfoForm
import com.galvoto.type.ExposedListenerOnboardingProfilePersonalDetailsInput
import com.galvoto.type.ExposedListenerOnboardingProfileSocialDetailsInput

fun OnBoardingFinishInfoForm.getPersonalDetailsInput(): ExposedListenerOnboardingProfilePersonalDetailsInput {
    // Only the display name and username are sent as personal details; a field left null in the
    // form is omitted from the request.
    return ExposedListenerOnboardingProfilePersonalDetailsInput(
        displayName = Optional.presentIfNotNull(displayNameDataInputForm.dataInputEditForm.value),
        username = Optional.presentIfNotNull(usernameDataInputForm.dataInputEditForm.value),
    )
}

/**
 * usernamePerSocialNetwork is always Present, even when the links map is empty, so an empty map is sent rather
 * than omitted.
 */
fun OnBoardingFinishInfoForm.getSocialDetailsInput(): ExposedListenerOnboardingProfileSocialDetailsInput {
    return ExposedListenerOnboardingProfileSocialDetailsInput(
        avatar = Optional.presentIfNotNull(
            profileDataAvatarForm.newAsset?.file?.let {
                // Avatar stays Absent unless a new asset carrying a file was picked; only then is
                // the file converted with getImageInput.
                it.getImageInput()
            }
        ),
        bio = Optional.presentIfNotNull(biographyDataInputForm.dataInputEditForm.value),
        usernamePerSocialNetwork = Optional.presentIfNotNull(
            getSocialLinksMap().map {
                // Each link key is converted with network(); if two keys yield the same network,
                // toMap keeps the value of the last one.
                it.key.network() to it.value
            }.toMap()
        )
    )
}
