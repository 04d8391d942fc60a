/*
 * Lets the onboarding screens read and change the sign-in token, the onboarding state and the
 * finish form held by their host, and ask it to move to the next step.
 */
package com.galvoto.onboarding.listener.interfaces

import com.galvoto.models.auth.Token
import com.galvoto.models.auth.VolocoFromType
import com.galvoto.onboarding.listener.models.OnBoardingFinishInfoForm
import com.galvoto.onboarding.listener.models.OnBoardingMainState

/**
 * What the onboarding screens ask of the dialog that hosts them.
 */
interface OnBoardingListenerCallbacks {
    val onBoardingFinishInfoForm: OnBoardingFinishInfoForm?
    fun getToken(): Token?
    fun setToken(token: Token?)
    fun getIsFromVoloco(): VolocoFromType?
    fun updateOnBoardingState(onBoardingMainState: OnBoardingMainState)
    fun updateFinishState(isFinished: Boolean)
    fun setOnBoardingBuyerForm()
    /**
     * With fromAuth true, the dialog shows the next step without a back stack entry.
     */
    fun getNextScreen(fromAuth: Boolean = false)
    fun setGenresSelected(genres: List<String>)
    fun setTagsSelected(tags: List<String>)
}
