/*
 * Runs the listener onboarding requests on the io scheduler. Every state that a save or skip
 * returns also goes out through onBoardingStateUpdated. Read calls only return their data, while
 * write calls also feed the subject, which the hosting dialog subscribes to so that it shows the
 * next step.
 */
package com.galvoto.onboarding.listener.store

import com.galvoto.onboarding.OnBoardingWrapper
import com.galvoto.onboarding.listener.interfaces.OnBoardingListenerRequests
import com.galvoto.onboarding.listener.models.OnBoardingFinishInfoForm
import com.galvoto.onboarding.listener.models.OnBoardingMainState
import com.galvoto.onboarding.listener.models.SuggestedGenre
import com.galvoto.onboarding.listener.models.SuggestedMusician
import com.galvoto.onboarding.listener.models.SuggestedMusiciansGroup
import com.galvoto.onboarding.listener.models.SuggestedTag
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The listener onboarding's backend calls, through the request store the app hands OnBoardingWrapper.
 * Every step that is saved or skipped also emits the state that follows on onBoardingStateUpdated,
 * so the dialog hosting the steps moves on.
 */
class OnBoardingListenerStore {

    companion object {
        /**
         * A PublishSubject, so a subscriber added after a state is emitted does not receive it.
         */
        val onBoardingStateUpdated: PublishSubject<OnBoardingMainState> = PublishSubject.create()
    }

    /**
     * Read on every call, so whichever request store OnBoardingWrapper holds at that moment is
     * used.
     */
    private val request: OnBoardingListenerRequests
        get() = OnBoardingWrapper.getOnBoardingListenerRequestStore()

    /**
     * Emits only on success and once per subscription. Nothing is sent until a caller subscribes,
     * a failed request sends nothing, and subscribing twice runs the request and emits twice.
     */
    private fun Single<OnBoardingMainState>.emitState(): Single<OnBoardingMainState> =
        subscribeOn(Schedulers.io()).doOnSuccess { onBoardingStateUpdated.onNext(it) }

    fun getCurrentOnBoardingStep(): Single<OnBoardingMainState> =
        request.getOnBoardingCurrentState().subscribeOn(Schedulers.io())

    fun getOnBoardingSuggestedGenres(): Single<List<SuggestedGenre>> =
        request.getOnBoardingSuggestedGenres().subscribeOn(Schedulers.io())

    fun getOnBoardingSuggestedMusicians(): Single<SuggestedMusiciansGroup> =
        request.getOnBoardingSuggestedMusicians().subscribeOn(Schedulers.io())

    fun getOnBoardingSuggestedTags(): Single<List<SuggestedTag>> =
        request.getOnBoardingSuggestedTags().subscribeOn(Schedulers.io())

    fun setOnBoardingSuggestedGenres(genres: List<String>): Single<OnBoardingMainState> =
        request.setOnBoardingSuggestedGenres(genres).emitState()

    fun setOnBoardingSuggestedMusicians(musicians: List<SuggestedMusician>): Single<OnBoardingMainState> =
        request.setOnBoardingSuggestedMusicians(musicians).emitState()

    fun setOnBoardingSuggestedTags(tags: List<String>): Single<OnBoardingMainState> =
        request.setOnBoardingSuggestedTags(tags).emitState()

    fun saveProfilePersonalDetails(form: OnBoardingFinishInfoForm): Single<OnBoardingMainState> =
        request.setOnBoardingPersonalDetails(form).emitState()

    fun saveProfileSocialDetails(form: OnBoardingFinishInfoForm): Single<OnBoardingMainState> =
        request.setOnBoardingSocialDetails(form).emitState()

    /**
     * A skip moves the dialog on the same way a save does, through the same emission.
     */
    fun skipStepInOnBoarding(): Single<OnBoardingMainState> = request.skipStepInOnBoarding().emitState()
}
