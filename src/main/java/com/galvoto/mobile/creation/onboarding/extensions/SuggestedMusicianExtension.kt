package com.galvoto.mobile.creation.onboarding.extensions

import com.apollographql.apollo3.api.Optional
import com.galvoto.onboarding.listener.models.SuggestedMusician
import com.galvoto.type.ExposedListenerOnboardingMusicianInput

/**
 * memberId is Absent when the musician has no profile; isAd is passed through as ad.
 */
fun SuggestedMusician.getExposedOnBoardingMusicianInputInput(): ExposedListenerOnboardingMusicianInput {
    return ExposedListenerOnboardingMusicianInput(
        ad = isAd,
        memberId = Optional.presentIfNotNull(profile?.id)
    )
}
