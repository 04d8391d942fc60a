/*
 * RxJava consumer that passes each emitted following-notifications settings value straight to the
 * fragment's handleProfileFollowingNotificationsSettings, with no filtering or threading of its
 * own.
 */
package com.galvoto.mobile.profile

import com.galvoto.profile.account.models.ProfileFollowingNotificationsSettings
import io.reactivex.rxjava3.functions.Consumer

internal class HandleFollowNotificationsSettingsConsumer(private val fragment: ProfileDetailsFragment) :
    Consumer<ProfileFollowingNotificationsSettings> {

    override fun accept(it: ProfileFollowingNotificationsSettings) {
        fragment.handleProfileFollowingNotificationsSettings(it)
    }
}
