package com.galvoto.onboarding.stores

import com.galvoto.models.auth.User
import com.galvoto.onboarding.OnBoardingWrapper
import com.galvoto.onboarding.models.DataProfileOnBoardingForm
import io.reactivex.rxjava3.core.Single

/**
 * The member requests of onboarding, over the request store the app hands to OnBoardingWrapper.
 */
class UserStore {

    fun fetchFullUser(): Single<User> = OnBoardingWrapper.getUpdateRequestStore().fetchFullUser()

    fun saveMember(dataProfileOnBoardingForm: DataProfileOnBoardingForm): Single<User> =
        OnBoardingWrapper.getUpdateRequestStore().postUpdateMember(dataProfileOnBoardingForm)
}
