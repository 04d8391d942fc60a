/*
 * Bridges the onboarding module's user requests to the account API: each method sends its request
 * through MeRequestsApollo and maps the returned data into a User with UserFactory.initWith,
 * handing callers a Single<User>.
 */
package com.galvoto.mobile.creation.onboarding

import com.galvoto.marketplaceapi.account.MeRequestsApollo
import com.galvoto.mobile.creation.models.factories.musician.UserFactory
import com.galvoto.mobile.creation.onboarding.extensions.getMemberInput
import com.galvoto.models.auth.User
import com.galvoto.onboarding.OnboardingRequestUserInitialization
import com.galvoto.onboarding.models.DataProfileOnBoardingForm
import io.reactivex.rxjava3.core.Single

class OnboardingRequestUserImplementation : OnboardingRequestUserInitialization {

    /**
     * The form is converted to a MemberInput by getMemberInput before sending, and the returned
     * User is built from the response rather than from the form.
     */
    override fun postUpdateMember(dataProfileOnBoardingForm: DataProfileOnBoardingForm): Single<User> {
        return MeRequestsApollo.postUpdateMember(
            dataProfileOnBoardingForm.getMemberInput()
        )
            .map { data ->
                UserFactory.initWith(data)
            }
    }

    override fun fetchFullUser(): Single<User> {
        return MeRequestsApollo.getFullUser()
            .map { data ->
                UserFactory.initWith(data)
            }
    }
}
