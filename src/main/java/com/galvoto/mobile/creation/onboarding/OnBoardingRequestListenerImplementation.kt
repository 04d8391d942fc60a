/*
 * Implements the onboarding request interface by sending each call to
 * OnBoardingBuyerRequestsApollo and converting the reply into listener models inside an RxJava
 * map. The read calls return suggested genres, tags, musicians or the current state. Every write
 * call and the skip call pass their input, converted by extension functions where needed, and map
 * the reply through OnBoardingMainStateFactory. Callers therefore get back the updated main state.
 * A request error reaches the subscriber unchanged, and an exception thrown while mapping arrives
 * as an error of the same Single.
 */
package com.galvoto.mobile.creation.onboarding

import com.galvoto.marketplaceapi.onboarding.OnBoardingBuyerRequestsApollo
import com.galvoto.mobile.creation.onboarding.extensions.getExposedOnBoardingMusicianInputInput
import com.galvoto.mobile.creation.onboarding.extensions.getPersonalDetailsInput
import com.galvoto.mobile.creation.onboarding.extensions.getSocialDetailsInput
import com.galvoto.mobile.creation.onboarding.factories.OnBoardingMainStateFactory
import com.galvoto.mobile.creation.onboarding.factories.SuggestedGenreFactory
import com.galvoto.mobile.creation.onboarding.factories.SuggestedMusiciansGroupFactory
import com.galvoto.onboarding.listener.interfaces.OnBoardingListenerRequests
import com.galvoto.onboarding.listener.models.OnBoardingFinishInfoForm
import com.galvoto.onboarding.listener.models.OnBoardingMainState
import com.galvoto.onboarding.listener.models.SuggestedGenre
import com.galvoto.onboarding.listener.models.SuggestedMusician
import com.galvoto.onboarding.listener.models.SuggestedMusiciansGroup
import com.galvoto.onboarding.listener.models.SuggestedTag
import io.reactivex.rxjava3.core.Single

class OnBoardingRequestListenerImplementation: OnBoardingListenerRequests {
    override fun getOnBoardingSuggestedGenres(): Single<List<SuggestedGenre>> =
        OnBoardingBuyerRequestsApollo.getSuggestedGenres()
            .map { list ->
                list.mapNotNull {
                    // Elements for which the factory returns null are dropped and order is kept,
                    // so three genres with one null result give two SuggestedGenre items.
                    SuggestedGenreFactory.initWithSafe(it)
                }
            }

    override fun getOnBoardingSuggestedTags(): Single<List<SuggestedTag>> =
        OnBoardingBuyerRequestsApollo.getSuggestedTags()
            .map { list ->
                list.mapNotNull {
                    // Tags with null text are skipped instead of becoming empty tags, and an empty
                    // reply gives an empty list.
                    it.text?.let { text -> SuggestedTag(text) }
                }
            }

    override fun getOnBoardingSuggestedMusicians(): Single<SuggestedMusiciansGroup> =
        OnBoardingBuyerRequestsApollo.getSuggestedMusicians()
            .map {
                // The whole reply becomes one group, unlike the genre and tag lists, which are
                // mapped element by element.
                SuggestedMusiciansGroupFactory.initWith(it)
            }

    /**
     * Uses the same factory as the setters, so reading and updating return the state in one shape.
     */
    override fun getOnBoardingCurrentState(): Single<OnBoardingMainState> =
        OnBoardingBuyerRequestsApollo.getCurrentOnBoardingState()
            .map {
                OnBoardingMainStateFactory.initWith(it)
            }

    override fun setOnBoardingSuggestedGenres(genres: List<String>): Single<OnBoardingMainState> =
        OnBoardingBuyerRequestsApollo.setSuggestedGenres(genres)
            .map {
                OnBoardingMainStateFactory.initWith(it)
            }

    override fun setOnBoardingSuggestedTags(tags: List<String>): Single<OnBoardingMainState> =
        OnBoardingBuyerRequestsApollo.setSuggestedTags(tags)
            .map {
                OnBoardingMainStateFactory.initWith(it)
            }

    /**
     * Each SuggestedMusician is converted to the request input type before sending, and an empty
     * list sends an empty list.
     */
    override fun setOnBoardingSuggestedMusicians(musicians: List<SuggestedMusician>): Single<OnBoardingMainState> =
        OnBoardingBuyerRequestsApollo.setSuggestedMusicians(musicians.map { it.getExposedOnBoardingMusicianInputInput() })
            .map {
                OnBoardingMainStateFactory.initWith(it)
            }

    /**
     * Only the personal-details part of the form is extracted here. The social part goes through
     * setOnBoardingSocialDetails, so one form object can serve both calls.
     */
    override fun setOnBoardingPersonalDetails(onBoardingFinishInfoForm: OnBoardingFinishInfoForm): Single<OnBoardingMainState> =
        OnBoardingBuyerRequestsApollo.setOnBoardingPersonalDetails(onBoardingFinishInfoForm.getPersonalDetailsInput())
            .map {
                OnBoardingMainStateFactory.initWith(it)
            }

    override fun setOnBoardingSocialDetails(onBoardingFinishInfoForm: OnBoardingFinishInfoForm): Single<OnBoardingMainState> =
        OnBoardingBuyerRequestsApollo.setOnBoardingSocialDetails(onBoardingFinishInfoForm.getSocialDetailsInput())
            .map {
                OnBoardingMainStateFactory.initWith(it)
            }

    /**
     * Takes no input and, like the setters, maps the reply to the main state.
     */
    override fun skipStepInOnBoarding(): Single<OnBoardingMainState> =
        OnBoardingBuyerRequestsApollo.skipStepInOnBoarding()
            .map {
                OnBoardingMainStateFactory.initWith(it)
            }
}
