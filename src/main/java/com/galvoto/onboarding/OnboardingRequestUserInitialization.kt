package com.galvoto.onboarding

import com.galvoto.models.auth.User
import com.galvoto.onboarding.models.DataProfileOnBoardingForm
import io.reactivex.rxjava3.core.Single

/**
 * The member requests the onboarding makes: save the profile edited during onboarding and fetch
 * the full member again.
 */
interface OnboardingRequestUserInitialization {
    fun postUpdateMember(dataProfileOnBoardingForm: DataProfileOnBoardingForm): Single<User>
    fun fetchFullUser(): Single<User>
}
