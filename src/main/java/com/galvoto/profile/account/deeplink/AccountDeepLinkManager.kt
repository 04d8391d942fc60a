/*
 * Routes an account deep link by the last path segment of its URI. handleAccountLinks matches that
 * segment against the string constants and builds a closure that pushes the matching fragment
 * through MainActivityCallbacks. It hands the closure to switchTab, which posts to the main looper
 * with a 300 ms delay, switches to the given tab when there is one, and then runs the closure. The
 * method returns true as soon as a segment is recognized, before the posted work runs. An unknown
 * or missing segment returns false and schedules nothing.
 */
package com.galvoto.profile.account.deeplink

import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.profile.account.AddressFragment
import com.galvoto.profile.account.CredentialsFragment
import com.galvoto.profile.account.MyInfoFragment
import com.galvoto.profile.account.SocialLinksFragment
import com.galvoto.profile.account.models.DataAddressForm

class AccountDeepLinkManager {
    companion object {
        
        private const val TAG = "ACCOUNT_DEEP_LINK"

        // Account
        private const val ACCOUNT_CHANGE_EMAIL = "email"
        private const val ACCOUNT_CHANGE_USERNAME = "username"
        private const val ACCOUNT_CHANGE_PHONE = "phone"
        private const val ACCOUNT_CHANGE_PASSWORD = "password"
        private const val ACCOUNT_CHANGE_TWO_WAY = "security-method"

        // Account Screens
        private const val ACCOUNT_CREDENTIALS = "credentials"
        private const val ACCOUNT_BILLING = "billing"
        private const val ACCOUNT_PROFILE = "profile"
        private const val ACCOUNT_LOGIN_SESSIONS = "login-sessions"
        private const val ACCOUNT_SHIPPING = "shipping"
        private const val ACCOUNT_CREDENTIALS_OVERVIEW = "overview"
        private const val SOCIAL_MEDIA_LINKS = "social-media"


        /**
         * The result says whether the link was recognized, not whether navigation happened; with a
         * null mainActivityCallbacks it still returns true, and the posted work does nothing. For
         * example, a URI ending in "/password" opens CredentialsFragment with CHANGE_PASSWORD,
         * while one ending in "/overview" opens it with a null sub-action.
         */
        fun handleAccountLinks(mainActivityCallbacks: MainActivityCallbacks?, uri: Uri, tabId: Int? = null): Boolean {

            // Only the last segment is read, so ".../account/billing" and ".../other/billing"
            // route the same way. A URI with no path segments gives null, skips the block and
            // returns false.
            uri.lastPathSegment?.let { param ->

                when (param) {

                    // ACCOUNT
                    ACCOUNT_CHANGE_PASSWORD, ACCOUNT_CHANGE_EMAIL, ACCOUNT_CHANGE_USERNAME, ACCOUNT_CHANGE_PHONE, ACCOUNT_CREDENTIALS_OVERVIEW, ACCOUNT_CHANGE_TWO_WAY -> {

                        // Reads the same segment the outer when matched; "overview" falls to else
                        // and gives null, so CredentialsFragment is created with no sub-action.
                        val subAction = when (uri.lastPathSegment) {
                            ACCOUNT_CHANGE_PASSWORD -> CredentialsFragment.SubAction.CHANGE_PASSWORD
                            ACCOUNT_CHANGE_EMAIL -> CredentialsFragment.SubAction.CHANGE_EMAIL
                            ACCOUNT_CHANGE_USERNAME -> CredentialsFragment.SubAction.CHANGE_USERNAME
                            ACCOUNT_CHANGE_PHONE -> CredentialsFragment.SubAction.CHANGE_PHONE
                            ACCOUNT_CHANGE_TWO_WAY -> CredentialsFragment.SubAction.CHANGE_TWO_WAY
                            else -> null
                        }

                        switchTab(mainActivityCallbacks, tabId, credentialsTabAction(mainActivityCallbacks, subAction))
                        return true
                    }

                    // Opens the same fragment as the overview case, relying on the default null
                    // sub-action.
                    ACCOUNT_CREDENTIALS -> {
                        switchTab(mainActivityCallbacks, tabId, credentialsTabAction(mainActivityCallbacks))
                        return true
                    }

                    // BILLING
                    ACCOUNT_BILLING -> {
                        switchTab(mainActivityCallbacks, tabId, billingTabAction(mainActivityCallbacks))
                        return true
                    }

                    // PROFILE
                    ACCOUNT_PROFILE -> {
                        switchTab(mainActivityCallbacks, tabId, profileTabAction(mainActivityCallbacks))

                        return true
                    }

                    // Shipping
                    ACCOUNT_SHIPPING -> {
                        switchTab(mainActivityCallbacks, tabId, shippingTabAction(mainActivityCallbacks))
                        return true
                    }

                    // Social Media
                    SOCIAL_MEDIA_LINKS -> {
                        switchTab(mainActivityCallbacks, tabId, socialMediaTabAction(mainActivityCallbacks))
                        return true
                    }
                }
            }

            return false
        }

        /**
         * Each *TabAction method only builds a lambda; the fragment is created later, when
         * switchTab's posted runnable invokes it.
         */
        private fun credentialsTabAction(mainActivityCallbacks: MainActivityCallbacks?, subAction: CredentialsFragment.SubAction? = null): () -> Unit =
            { mainActivityCallbacks?.pushFragment(CredentialsFragment.newInstance(subAction)) }

        private fun billingTabAction(mainActivityCallbacks: MainActivityCallbacks?): () -> Unit =
            { mainActivityCallbacks?.pushFragment(AddressFragment.newInstance(DataAddressForm.Type.BILLING)) }

        private fun profileTabAction(mainActivityCallbacks: MainActivityCallbacks?): () -> Unit =
            { mainActivityCallbacks?.pushFragment(MyInfoFragment.newInstance()) }

        private fun shippingTabAction(mainActivityCallbacks: MainActivityCallbacks?): () -> Unit =
            { mainActivityCallbacks?.pushFragment(AddressFragment.newInstance(DataAddressForm.Type.SHIPPING)) }

        private fun socialMediaTabAction(mainActivityCallbacks: MainActivityCallbacks?): () -> Unit =
            { mainActivityCallbacks?.pushFragment(SocialLinksFragment.newInstance()) }

        /**
         * A new Handler is made on every call and not kept, so the post stays queued and runs
         * after 300 ms. The tab switch and the callback both happen inside that single runnable.
         */
        private fun switchTab(mainActivityCallbacks: MainActivityCallbacks?, tabID: Int?, callback: (() -> Unit)? = null) {

            Handler(Looper.getMainLooper()).postDelayed({
                // With a null tab id no tab switch is made, and the fragment is pushed wherever
                // the current tab is.
                tabID?.let { tabId ->
                    mainActivityCallbacks?.switchTab(tabId)
                }
                // Invoked after the tab switch in the same runnable, so the push always follows
                // the switch.
                callback?.invoke()
            }, 300L)
        }
    }
}
