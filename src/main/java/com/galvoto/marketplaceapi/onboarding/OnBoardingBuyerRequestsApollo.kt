/*
 * Wraps the listener onboarding GraphQL operations as RxJava Singles, with every call going
 * through one lazily created instance. Query methods fetch suggested genres, tags and musicians or
 * the current onboarding state. Mutation methods submit the user's choices, profile details or a
 * skip, and each maps its response to the updated onboarding fragment. The two list queries drop
 * null entries and fall back to an empty list. The other methods throw
 * ParsingException.decodingException, carrying the response text, when the expected field is null.
 */
package com.galvoto.marketplaceapi.onboarding

import com.apollographql.apollo3.ApolloClient
import com.galvoto.GetCurrentOnBoardingStepQuery
import com.galvoto.GetSuggestedGenresQuery
import com.galvoto.GetSuggestedMusiciansQuery
import com.galvoto.GetSuggestedTagsQuery
import com.galvoto.SetOnBoardingCreatorsMutation
import com.galvoto.SetOnBoardingGenresMutation
import com.galvoto.SetOnBoardingPersonalDetailsMutation
import com.galvoto.SetOnBoardingSocialDetailsMutation
import com.galvoto.SetOnBoardingTagsMutation
import com.galvoto.SkipStepInOnBoardingMutation
import com.galvoto.api.extensions.mutationRx2
import com.galvoto.api.extensions.querySingleRx2
import com.galvoto.fragment.ExposedOnBoardingMusiciansFragment
import com.galvoto.fragment.ExposedOnBoardingSuggestedGenreFragment
import com.galvoto.fragment.ExposedOnBoardingSuggestedTagsFragment
import com.galvoto.fragment.ExposedOnboardingFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.marketplaceapi.MarketplaceApiWrapper
import com.galvoto.type.ExposedListenerOnboardingMusicianInput
import com.galvoto.type.ExposedListenerOnboardingProfilePersonalDetailsInput
import com.galvoto.type.ExposedListenerOnboardingProfileSocialDetailsInput
import io.reactivex.rxjava3.core.Single

/**
 * The private constructor leaves Holder as the only place an instance is built, so the companion
 * methods all share one object.
 */
class OnBoardingBuyerRequestsApollo private constructor() {

    /**
     * A nested object is initialised by the JVM on first access, so INSTANCE is created once and
     * only when something first reads it.
     */
    private object Holder {
        val INSTANCE = OnBoardingBuyerRequestsApollo()
    }

    companion object {
        private const val TAG = "ON_BOARDING_BUYER_APOLLO"

        /**
         * The by lazy delegate is synchronized by default and adds a second deferral over Holder.
         * The instance is not created until a companion method first runs.
         */
        private val instance: OnBoardingBuyerRequestsApollo by lazy { Holder.INSTANCE }

        /**
         * Both null levels are absorbed here. A response of [A, null, B] yields [A, B], and a null
         * list yields an empty list rather than an error.
         */
        fun getSuggestedGenres(): Single<List<ExposedOnBoardingSuggestedGenreFragment>> =
            instance.apolloClient.querySingleRx2(GetSuggestedGenresQuery()) { data ->
                data.listenerOnboardingSuggestedGenres?.mapNotNull { it?.exposedOnBoardingSuggestedGenreFragment }.orEmpty()
            }

        fun getSuggestedTags(): Single<List<ExposedOnBoardingSuggestedTagsFragment>> =
            instance.apolloClient.querySingleRx2(GetSuggestedTagsQuery()) { data ->
                data.listenerOnboardingSuggestedTags?.mapNotNull { it?.exposedOnBoardingSuggestedTagsFragment }.orEmpty()
            }

        /**
         * Unlike the list queries, there is no empty fallback. A null musicians group is treated
         * as a decoding failure and throws with the raw data attached.
         */
        fun getSuggestedMusicians(): Single<ExposedOnBoardingMusiciansFragment> =
            instance.apolloClient.querySingleRx2(GetSuggestedMusiciansQuery()) { data ->
                data.listenerOnboardingSuggestedMusiciansGroups?.exposedOnBoardingMusiciansFragment
                    ?: throw ParsingException.decodingException(data.toString(), "listenerOnboardingSuggestedMusiciansGroups is null")
            }

        /**
         * This reads the state without changing it, while the mutations below return the same
         * fragment type after changing it.
         */
        fun getCurrentOnBoardingState(): Single<ExposedOnboardingFragment> =
            instance.apolloClient.querySingleRx2(GetCurrentOnBoardingStepQuery()) { data ->
                data.listenerOnboarding?.exposedOnboardingFragment
                    ?: throw ParsingException.decodingException(data.toString(), "exposedOnboardingFragment is null")
            }

        /**
         * The genre strings are passed to the mutation unchanged. The result is the onboarding
         * state the server returns after saving them, not the genres themselves.
         */
        fun setSuggestedGenres(genres: List<String>): Single<ExposedOnboardingFragment> =
            instance.apolloClient.mutationRx2(SetOnBoardingGenresMutation(genres)) { data ->
                data.setListenerOnboardingGenres?.exposedOnboardingFragment
                    ?: throw ParsingException.decodingException(data.toString(), "setSuggestedGenres is null")
            }

        fun setSuggestedTags(tags: List<String>): Single<ExposedOnboardingFragment> =
            instance.apolloClient.mutationRx2(SetOnBoardingTagsMutation(tags)) { data ->
                data.setListenerOnboardingTags?.exposedOnboardingFragment
                    ?: throw ParsingException.decodingException(data.toString(), "setSuggestedTags is null")
            }

        fun setSuggestedMusicians(musiciansInput: List<ExposedListenerOnboardingMusicianInput>): Single<ExposedOnboardingFragment> =
            instance.apolloClient.mutationRx2(SetOnBoardingCreatorsMutation(musiciansInput)) { data ->
                data.setListenerOnboardingMusicians?.exposedOnboardingFragment
                    ?: throw ParsingException.decodingException(data.toString(), "setSuggestedMusicians is null")
            }

        /**
         * The personal and social detail mutations share a null-field message, so the thrown
         * message alone does not say which of them failed.
         */
        fun setOnBoardingPersonalDetails(input: ExposedListenerOnboardingProfilePersonalDetailsInput): Single<ExposedOnboardingFragment> =
            instance.apolloClient.mutationRx2(SetOnBoardingPersonalDetailsMutation(input)) { data ->
                data.setupProfilePersonalDetailsInListenerOnboarding?.exposedOnboardingFragment
                    ?: throw ParsingException.decodingException(data.toString(), "ExposedOnboardingFragment is null")
            }

        fun setOnBoardingSocialDetails(input: ExposedListenerOnboardingProfileSocialDetailsInput): Single<ExposedOnboardingFragment> =
            instance.apolloClient.mutationRx2(SetOnBoardingSocialDetailsMutation(input)) { data ->
                data.setupProfileSocialDetailsInListenerOnboarding?.exposedOnboardingFragment
                    ?: throw ParsingException.decodingException(data.toString(), "ExposedOnboardingFragment is null")
            }

        /**
         * This takes no input and advances the onboarding to whatever state the server returns in
         * its fragment.
         */
        fun skipStepInOnBoarding(): Single<ExposedOnboardingFragment> =
            instance.apolloClient.mutationRx2(SkipStepInOnBoardingMutation()) { data ->
                data.skipStepInListenerOnboarding?.exposedOnboardingFragment
                    ?: throw ParsingException.decodingException(data.toString(), "ExposedOnboardingFragment is null")
            }

    }

    /**
     * This is a getter with no backing field. MarketplaceApiWrapper.API is read on every request,
     * so a replaced client is picked up by the next call.
     */
    private val apolloClient: ApolloClient get() = MarketplaceApiWrapper.API.apolloClient

}
