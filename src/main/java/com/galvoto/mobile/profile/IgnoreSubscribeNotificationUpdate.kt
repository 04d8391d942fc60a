/*
 * Consumer that accepts and discards every emitted following-notifications settings value, giving
 * a subscription an onNext handler that does nothing.
 */
package com.galvoto.mobile.profile

import com.galvoto.profile.account.models.ProfileFollowingNotificationsSettings
import io.reactivex.rxjava3.functions.Consumer

internal object IgnoreSubscribeNotificationUpdate : Consumer<ProfileFollowingNotificationsSettings> {
    override fun accept(it: ProfileFollowingNotificationsSettings) {
        // No-op.
    }
}
