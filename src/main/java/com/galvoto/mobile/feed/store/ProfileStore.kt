/*
 * Loads a musician profile as an Rx Single through Apollo profile requests, looked up by id or by
 * permalink, and maps each response through Profile.initWithSafe.
 */
package com.galvoto.mobile.feed.store

import com.galvoto.api.profile.ProfileRequestsApollo
import com.galvoto.models.musician.Profile
import io.reactivex.Single

class ProfileStore {

    companion object {
        const val TAG = "PROFILE_STORE"
    }

    private fun getProfileDetailsById(id: String): Single<Profile> {
        return ProfileRequestsApollo.getProfileDetails(id)
                .map { profile -> Profile.initWithSafe(profile) }
    }

    private fun getProfileDetailsByUserName(permalink: String): Single<Profile> {
        return ProfileRequestsApollo.getProfileDetailsByUserName(permalink)
                .map { profile -> Profile.initWithSafe(profile) }
    }

    /**
     * The id takes precedence, so when both are given the permalink is ignored. With neither, no
     * request is made and the Single fails with IllegalArgumentException.
     */
    fun getProfileDetails(id: String?, permalink: String?): Single<Profile> {
        return when {
            id != null -> getProfileDetailsById(id)
            permalink != null -> getProfileDetailsByUserName(permalink)
            else ->
                Single.error(IllegalArgumentException("Either id or permalink must be provided"))
        }
    }
}
