/*
 * Stores the received following-notifications settings on the fragment and emits only its enabled
 * flag, so downstream code gets a Boolean while the full object stays on the fragment.
 */
package com.galvoto.mobile.profile

import com.galvoto.profile.account.models.ProfileFollowingNotificationsSettings
import io.reactivex.rxjava3.functions.Function

internal class StoreFollowingNotificationsSettingsMapper(private val fragment: ProfileDetailsFragment) : Function<ProfileFollowingNotificationsSettings, Boolean> {
    override fun apply(settings: ProfileFollowingNotificationsSettings): Boolean {
        fragment.profileFollowingNotificationsSettings = settings

        return settings.isEnabled
    }
}
