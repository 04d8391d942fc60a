package com.galvoto.mobile.creation.onboarding.extensions

import com.apollographql.apollo3.api.Optional
import com.galvoto.onboarding.listener.models.SuggestedMusician
import com.galvoto.type.ExposedListenerOnboardingMusicianInput

/**
 * profileId is Absent when the musician has no profile; isAd is passed through unchanged.
 */
fun SuggestedMusician.getExposedOnBoardingMusicianInputInput(): ExposedListenerOnboardingMusicianInput {
    return ExposedListenerOnboardingMusicianInput(
        isAd = isAd,
        profileId = Optional.presentIfNotNull(profile?.id)
    )
}
