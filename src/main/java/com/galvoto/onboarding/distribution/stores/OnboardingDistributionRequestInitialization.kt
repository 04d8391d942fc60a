package com.galvoto.onboarding.distribution.stores

import com.galvoto.PaginationContent
import com.galvoto.models.auth.AppleMusicArtist
import com.galvoto.models.auth.SpotifyArtistModel
import io.reactivex.rxjava3.core.Single

/**
 * The backend of distribution onboarding that the app hands to OnBoardingWrapper: the artist
 * searches of the distribution profile.
 */
interface OnboardingDistributionRequestInitialization {
    fun getSpotifyArtists(query: String, page: Int, size: Int): Single<PaginationContent<SpotifyArtistModel>>

    fun getAppleMusicArtists(id: String): Single<AppleMusicArtist>
}
