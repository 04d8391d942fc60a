/*
 * Declares the listener onboarding's backend calls as Rx Singles. It has getters for the suggested
 * genres, tags and creators and for the current state, one setter per step and a skip.
 * OnBoardingListenerStore runs them on the io scheduler and broadcasts the states that the setters
 * and skip return.
 */
package com.galvoto.onboarding.listener.interfaces

import com.galvoto.onboarding.listener.models.OnBoardingFinishInfoForm
import com.galvoto.onboarding.listener.models.OnBoardingMainState
import com.galvoto.onboarding.listener.models.SuggestedGenre
import com.galvoto.onboarding.listener.models.SuggestedMusician
import com.galvoto.onboarding.listener.models.SuggestedMusiciansGroup
import com.galvoto.onboarding.listener.models.SuggestedTag
import io.reactivex.rxjava3.core.Single

/**
 * The backend calls of the listener onboarding, implemented by the app (mobile/creation/onboarding).
 * Each setter answers with the onboarding state that follows it.
 */
interface OnBoardingListenerRequests {
    fun getOnBoardingSuggestedGenres(): Single<List<SuggestedGenre>>
    fun getOnBoardingSuggestedTags(): Single<List<SuggestedTag>>
    fun getOnBoardingSuggestedMusicians(): Single<SuggestedMusiciansGroup>
    fun getOnBoardingCurrentState(): Single<OnBoardingMainState>
    fun setOnBoardingSuggestedGenres(genres: List<String>): Single<OnBoardingMainState>
    fun setOnBoardingSuggestedTags(tags: List<String>): Single<OnBoardingMainState>
    fun setOnBoardingSuggestedMusicians(musicians: List<SuggestedMusician>): Single<OnBoardingMainState>
    fun setOnBoardingPersonalDetails(onBoardingFinishInfoForm: OnBoardingFinishInfoForm): Single<OnBoardingMainState>
    fun setOnBoardingSocialDetails(onBoardingFinishInfoForm: OnBoardingFinishInfoForm): Single<OnBoardingMainState>
    /**
     * Skips the current step and, like a setter, answers with the state that follows.
     */
    fun skipStepInOnBoarding(): Single<OnBoardingMainState>
}
