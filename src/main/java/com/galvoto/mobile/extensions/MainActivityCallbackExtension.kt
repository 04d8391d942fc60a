/*
 * Adds shortcuts to MainActivityCallbacks for opening the cart, license selection, messages and
 * notifications screens. Messages and notifications need a signed-in MainUser and show the
 * onboarding dialog otherwise.
 */
package com.galvoto.mobile.extensions

import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.global.stores.MainUser
import com.galvoto.mobile.licenses.LicenseV3NavDialogFragment
import com.galvoto.mobile.messages.MessagesFragment
import com.galvoto.notifications.NotificationsFragment
import com.galvoto.onboarding.listener.fragments.OnBoardingListenerNavDialogFragment

fun MainActivityCallbacks.openCartFragment(isTransitionEnable: Boolean = true) {
    // Switches to the cart tab instead of pushing a fragment.
    this.switchTab(R.id.action_cart)
}

fun MainActivityCallbacks.openSelectLicenseFragment(mediaId: String, queryId: String? = null, position: Long? = null) {
    // mediaId, queryId and position go straight to the license dialog, and queryId and position
    // stay null when omitted.
    this.showFragment(LicenseV3NavDialogFragment.newInstance(mediaId, queryId, position))
}

fun MainActivityCallbacks.openMessagesFragment(isTransitionEnable: Boolean = true) {
    // A null current user is sent to onboarding instead of getting the messages screen. The
    // notifications shortcut below follows the same rule.
    if (MainUser.getInstance().user != null) {
        this.pushFragment(MessagesFragment.newInstance(), isTransitionEnable)
    } else {
        this.showFragment(OnBoardingListenerNavDialogFragment.newInstance())
    }
}

fun MainActivityCallbacks.openNotificationFragment(isTransitionEnable: Boolean = true) {
    if (MainUser.getInstance().user != null) {
        this.pushFragment(NotificationsFragment.newInstance(), isTransitionEnable)
    } else {
        this.showFragment(OnBoardingListenerNavDialogFragment.newInstance())
    }
}
