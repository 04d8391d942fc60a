package com.galvoto.onboarding.distribution.stores

import com.galvoto.PaginationContent
import com.galvoto.models.auth.AppleMusicArtist
import com.galvoto.models.auth.SpotifyArtistModel
import com.galvoto.models.auth.User
import com.galvoto.onboarding.distribution.models.DataDistributionArtistForm
import com.galvoto.onboarding.distribution.models.DistributionDefaults
import io.reactivex.rxjava3.core.Single

/**
 * The backend of distribution onboarding that the app hands to OnBoardingWrapper: the artist
 * searches of the distribution profile, its defaults, and saving it (the member comes back).
 */
interface OnboardingDistributionRequestInitialization {
    fun getSpotifyArtists(query: String, page: Int, size: Int): Single<PaginationContent<SpotifyArtistModel>>

    fun getAppleMusicArtists(id: String): Single<AppleMusicArtist>

    fun getDistributionDefaults(): Single<DistributionDefaults>

    fun createDistributionArtist(dataDistributionArtistForm: DataDistributionArtistForm): Single<User>

    fun updateDistributionArtist(dataDistributionArtistForm: DataDistributionArtistForm): Single<User>
}
