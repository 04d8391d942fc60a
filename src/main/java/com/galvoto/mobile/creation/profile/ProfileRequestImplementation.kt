/*
 * Serves ProfileRequestStore by calling ProfileRequestsApollo and mapping each response into app
 * models inside the returned Single. Profile lookups go by id or permalink through two private
 * helpers that both end in ProfileFactory. The notification settings read and write share one
 * factory, so both yield the same model shape. No state is kept between calls.
 */
package com.galvoto.mobile.creation.profile

import com.galvoto.global.exceptions.ParsingException
import com.galvoto.marketplaceapi.profile.ProfileRequestsApollo
import com.galvoto.mobile.creation.models.factories.musician.ProfileFactory
import com.galvoto.mobile.profile.extensions.APIValue
import com.galvoto.mobile.profile.factories.ProfileFollowingNotificationsSettingsFactory
import com.galvoto.models.musician.Profile
import com.galvoto.profile.account.interfaces.ProfileRequestStore
import com.galvoto.profile.account.models.ProfileFollowNotificationType
import com.galvoto.profile.account.models.ProfileFollowingNotificationsSettings

import io.reactivex.rxjava3.core.Single

class ProfileRequestImplementation: ProfileRequestStore {

    /**
     * The id is used before the permalink. If both are null this returns a failing Single.
     */
    override fun getProfileDetails(id: String?, permalink: String?): Single<Profile> =
        id?.let { getProfileDetailsById(id) } ?: permalink?.let { getProfileDetailsByUserName(permalink) }
        ?: Single.error(ParsingException.decodingException("getProfileDetails", "not possible to get Profile"))

    /**
     * Mapping runs inside the Single, so a factory failure arrives as an error on the stream.
     */
    override fun getProfileFollowingNotificationsSettings(id: String): Single<ProfileFollowingNotificationsSettings> =
        ProfileRequestsApollo.getProfileFollowingNotificationSettings(id).map { ProfileFollowingNotificationsSettingsFactory.initWith(it) }

    /**
     * Each notification type is turned into its API value before sending, and the response is
     * mapped like a read.
     */
    override fun setEnabledInventoryProfileNotifications(
        types: List<ProfileFollowNotificationType>,
        id: String
    ): Single<ProfileFollowingNotificationsSettings> =
            ProfileRequestsApollo.setEnabledInventoryProfileNotifications(
                types.map { it.APIValue },
                id
            ).map { ProfileFollowingNotificationsSettingsFactory.initWith(it) }

    /**
     * Reached only when getProfileDetails has a non-null id.
     */
    private fun getProfileDetailsById(id: String): Single<Profile> =
            ProfileRequestsApollo.getProfileDetails(id).map {ProfileFactory.initWith(it) }

    /**
     * Reached only when the id is null and the permalink is not.
     */
    private fun getProfileDetailsByUserName(permalink: String): Single<Profile> =
            ProfileRequestsApollo.getProfileDetailsByUserName(permalink).map {ProfileFactory.initWith(it) }

}
