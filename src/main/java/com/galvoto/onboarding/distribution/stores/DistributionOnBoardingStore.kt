/*
 * Feeds paged Spotify artist search results through StoreCallbacks and forwards the other
 * distribution onboarding calls (Apple Music artist lookup, artist create and update, defaults) to
 * the request store held by OnBoardingWrapper. A search runs only when params were given, and each
 * successful response replaces pagination, so it should be read after the Single emits.
 */
package com.galvoto.onboarding.distribution.stores

import com.galvoto.api.SearchSuperParams
import com.galvoto.api.app.Pagination
import com.galvoto.models.auth.AppleMusicArtist
import com.galvoto.models.auth.SpotifyArtistModel
import com.galvoto.models.auth.User
import com.galvoto.models.interfaces.StoreCallbacks
import com.galvoto.onboarding.OnBoardingWrapper
import com.galvoto.onboarding.distribution.models.DataDistributionArtistForm
import com.galvoto.onboarding.distribution.models.DistributionDefaults
import io.reactivex.rxjava3.core.Single

class DistributionOnBoardingStore(override val params: SearchSuperParams? = null): StoreCallbacks<SpotifyArtistModel, SearchSuperParams> {

    /**
     * Seeded from params, falling back to page 0 and size 10 when params or the field is null; the
     * last two arguments are fixed at -1 and false.
     */
    override var pagination: Pagination? = Pagination(
        this.params?.page ?: 0,
        this.params?.size ?: 10,
        -1,
        false
    )

    override fun fetchDataAsyncSingle(): Single<List<SpotifyArtistModel>> {
        return this.getSpotifyArtists()
    }

    private fun getSpotifyArtists(): Single<List<SpotifyArtistModel>> {
        // A null searchKeyword is sent as an empty string; page and size come straight from
        // params.
        return this.params?.let {
            OnBoardingWrapper.onboardingDistributionRequestStore
                .getSpotifyArtists(it.searchKeyword ?: "", it.page, it.size)
                .map { result ->
                    this.pagination = result.pagination
                    result.list
                }
        } ?: run {
            // Without params nothing is searched; an empty list is emitted and pagination stays
            // seeded.
            Single.just(emptyList())
        }
    }

    fun getAppleMusicArtists(id: String): Single<AppleMusicArtist> {
        return OnBoardingWrapper.onboardingDistributionRequestStore.getAppleMusicArtists(id)
    }

    fun createDistributionArtist(
        dataDistributionArtistForm: DataDistributionArtistForm
    ): Single<User> {
        return OnBoardingWrapper.onboardingDistributionRequestStore
            .createDistributionArtist(dataDistributionArtistForm)
    }

    fun updateDistributionArtist(
        dataDistributionArtistForm: DataDistributionArtistForm
    ): Single<User> {
        return OnBoardingWrapper.onboardingDistributionRequestStore
            .updateDistributionArtist(dataDistributionArtistForm)
    }

    fun getDistributionDefaults(): Single<DistributionDefaults> {
        return OnBoardingWrapper.onboardingDistributionRequestStore.getDistributionDefaults()
    }

    companion object {
        const val TAG = "DISTRIBUTION_ONBOARD_STORE"
    }
}
