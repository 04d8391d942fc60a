/*
 * Central analytics entry point: each companion function turns its arguments into a Bundle and
 * sends it to Firebase Analytics, AppsFlyer, Facebook and CTIntent trackers reached through
 * AnalyticsWrapper. Each function makes two eventActionLock calls. One is keyed to the performance
 * SDK consent preference and covers Firebase and Crashlytics. The other is keyed to the social
 * media SDK consent preference and covers AppsFlyer, Facebook and CTIntent. Cart, checkout and
 * purchase events use only the first. setUserMetaData and clearUserMetaData write and reset user
 * identity, logNonFatalException records GalvoToException errors with the stored user id, and the
 * nested objects and enums supply every key, fallback value, event name and content type.
 */
package com.galvoto.analytics

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.appsflyer.AFInAppEventType
import com.galvoto.analytics.params.CartEventParams
import com.galvoto.analytics.params.PurchaseEventParams
import com.galvoto.global.exceptions.GalvoToException
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.global.extensions.eventActionLock
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale

/**
 * The private constructor means only Holder can create an instance, and all shown behaviour lives
 * in the companion, so callers use AnalyticsManager.logX(...) directly.
 */
class AnalyticsManager private constructor() {

    companion object {

        const val TAG = "ANALYTICS_MANAGER"

        /**
         * Resolves to Holder.INSTANCE on first read and returns that same object afterwards, so
         * every caller shares one AnalyticsManager.
         */
        val instance: AnalyticsManager by lazy {
            Holder.INSTANCE
        }

        /**
         * Only GalvoToException instances are recorded (see logNonFatalException), so other
         * throwables caught here are swallowed silently. A null return means either a failure or a
         * null result from the block, and callers cannot tell which.
         */
        fun <T> runSafelyAndLog(tryRunnable: () -> T?): T? {
            // The result starts as null and is only replaced when the block finishes, so any
            // caught throwable leaves null as the return value.
            var result: T? = null
            try {
                result = tryRunnable()
            } catch (e: ParsingException) {
                logNonFatalException(e)
            } catch (e: Exception) {
                logNonFatalException(e)
            } catch (e: Throwable) {
                logNonFatalException(e)
            }
            return result
        }

        /**
         * Same contract as runSafelyAndLog, but nothing is recorded: it returns the block's value,
         * or null when the block throws any Throwable.
         */
        fun <T> runSafely(tryRunnable: () -> T?): T? {
            var result: T? = null
            try {
                result = tryRunnable()
            } catch (e: Throwable) {
                // Failures are ignored; the caller gets null
            }
            return result
        }


        /**
         * Pushes identity to Firebase as a user id plus user properties and to Facebook's
         * AppEventsLogger. Both run directly, without going through eventActionLock.
         */
        fun setUserMetaData(userId: String, email: String?, displayName: String?, location: String?,
                            isVerified: String, firstName: String?, lastName: String?, uuid: String) {
            with(AnalyticsWrapper.fireBaseAnalytics) {
                setUserId(userId)
                setUserProperty(Tags.EMAIL, email)
                setUserProperty(Tags.UUID, uuid)
                setUserProperty(Tags.DISPLAY_NAME, displayName)
                // A null location is stored as "unknown". The other nullable properties (email,
                // displayName) are passed through as they are.
                setUserProperty(Tags.LOCATION, location ?: Values.UNKNOWN)
                setUserProperty(Tags.IS_VERIFIED, isVerified)
            }

            // Only the first three positional fields (email, first name, last name) are filled.
            // The remaining seven are passed as null.
            AppEventsLogger.setUserData(
                    email,
                    firstName,
                    lastName,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null);
        }

        /**
         * Resets identity by writing the placeholder "unknown" into the user id and every property
         * that setUserMetaData sets, rather than leaving the old values in place.
         */
        fun clearUserMetaData() {
            with(AnalyticsWrapper.fireBaseAnalytics) {
                setUserId(Values.UNKNOWN)
                setUserProperty(Tags.UUID, Values.UNKNOWN)
                setUserProperty(Tags.EMAIL, Values.UNKNOWN)
                setUserProperty(Tags.DISPLAY_NAME, Values.UNKNOWN)
                setUserProperty(Tags.LOCATION, Values.UNKNOWN)
                setUserProperty(Tags.IS_VERIFIED, Values.UNKNOWN)
            }
            // Facebook user data is cleared outright instead of being overwritten with
            // placeholders.
            AppEventsLogger.clearUserData()
        }

        /**
         * The same bundle goes to all four providers. url is optional, and a null url is sent as
         * "unknown".
         */
        fun logShare(contentType: String, contentId: String, url: String?) {
            // Builds a lowercased type plus the raw id, separated by a space: contentType "Track"
            // and contentId "42" give "track 42". Locale.US keeps the lowercasing independent of
            // the device language.
            val itemId = "%s %s".format(contentType.lowercase(Locale.US), contentId)
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType)
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
            // The SOURCE parameter carries AnalyticsWrapper.appName, so events from different app
            // builds sharing one backend can be told apart.
            bundle.putString(FirebaseAnalytics.Param.SOURCE, AnalyticsWrapper.appName)
            bundle.putString(Tags.URL, url ?: Values.UNKNOWN)

            // Firebase is keyed to the performance consent preference. The block is handed to
            // eventActionLock rather than run here.
            eventActionLock(
                AnalyticsWrapper.preferences.performanceSDKConsent,
                {
                    AnalyticsWrapper.fireBaseAnalytics.logEvent(FirebaseAnalytics.Event.SHARE, bundle)
                }
            )
            // AppsFlyer, Facebook and CTIntent share the social media consent preference, and
            // inside the block they are called in this order.
            eventActionLock(
                AnalyticsWrapper.preferences.socialMediaSDKConsent,
                {
                    AnalyticsWrapper.appsFlyerAnalytics.logEvent(AFInAppEventType.SHARE, bundle)
                    AnalyticsWrapper.facebookAnalytics.logEvent(CustomEvents.SHARE, bundle)
                    CTIntent.shared.logEvent(bundle)
                }
            )
        }

        /**
         * Reports a sign-up attempt, successful or not, with the method name, for example
         * Values.GOOGLE or Values.EMAIL.
         */
        fun logSignUp(method: String, isSuccess: Boolean) {
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.METHOD, method)
            // SUCCESS is stored as a Boolean here, while logSignIn stores it as the string "true"
            // or "false".
            bundle.putBoolean(FirebaseAnalytics.Param.SUCCESS, isSuccess)
            eventActionLock(
                AnalyticsWrapper.preferences.performanceSDKConsent,
                {
                    AnalyticsWrapper.fireBaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle)
                }
            )
            eventActionLock(
                AnalyticsWrapper.preferences.socialMediaSDKConsent,
                {
                    AnalyticsWrapper.appsFlyerAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle)
                    AnalyticsWrapper.facebookAnalytics.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, bundle)
                    CTIntent.signedUp.logEvent(bundle)
                }
            )
        }

        /**
         * Mirrors logSignUp but sends the LOGIN event names, and CTIntent.signedIn instead of
         * signedUp.
         */
        fun logSignIn(method: String, isSuccess: Boolean) {
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.METHOD, method)
            // isSuccess.toString() puts the text "true" or "false" under SUCCESS rather than a
            // Boolean value.
            bundle.putString(FirebaseAnalytics.Param.SUCCESS, isSuccess.toString())
            eventActionLock(
                AnalyticsWrapper.preferences.performanceSDKConsent,
                {
                    AnalyticsWrapper.fireBaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle)
                }
            )
            eventActionLock(
                AnalyticsWrapper.preferences.socialMediaSDKConsent,
                {
                    AnalyticsWrapper.appsFlyerAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle)
                    AnalyticsWrapper.facebookAnalytics.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, bundle)
                    CTIntent.signedIn.logEvent(bundle)
                }
            )
        }

        /**
         * A null reason means the user logged out themselves: reason null gives REASON "User",
         * while reason "token_expired" is sent unchanged.
         */
        fun logLogout(reason: String?) {

            val authorized_by = reason ?: Values.USER
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.SOURCE, AnalyticsWrapper.appName)
            bundle.putString(Tags.REASON, authorized_by)

            eventActionLock(
                AnalyticsWrapper.preferences.performanceSDKConsent,
                {
                    AnalyticsWrapper.fireBaseAnalytics.logEvent(CustomEvents.LOGOUT, bundle)
                }
            )
            eventActionLock(
                AnalyticsWrapper.preferences.socialMediaSDKConsent,
                {
                    AnalyticsWrapper.appsFlyerAnalytics.logEvent(CustomEvents.LOGOUT, bundle)
                    AnalyticsWrapper.facebookAnalytics.logEvent(CustomEvents.LOGOUT, bundle)
                }
            )
        }

        /**
         * Cart and checkout events reach only Firebase, under the performance consent. The bundle
         * contents come entirely from CartEventParams.
         */
        fun logAddToCart(cartEventParams: CartEventParams) {
            eventActionLock(
                AnalyticsWrapper.preferences.performanceSDKConsent,
                {
                    // getCartFirebaseBundle() is called inside the block, so the bundle is only
                    // built when eventActionLock runs the block.
                    AnalyticsWrapper.fireBaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, cartEventParams.getCartFirebaseBundle())
                }
            )
        }

        /**
         * Uses the custom "remove_from_cart" name, while logAddToCart uses Firebase's predefined
         * ADD_TO_CART constant.
         */
        fun logRemoveFromCart(cartEventParams: CartEventParams) {
            eventActionLock(
                AnalyticsWrapper.preferences.performanceSDKConsent,
                {
                    AnalyticsWrapper.fireBaseAnalytics.logEvent(CustomEvents.REMOVE_FROM_CART, cartEventParams.getCartFirebaseBundle())
                }
            )
        }

        /**
         * transactionId is passed into getPurchaseFirebaseBundle rather than being added here, so
         * PurchaseEventParams decides where it goes in the bundle.
         */
        fun logPurchase(purchaseEventParams: PurchaseEventParams, transactionId: String) {
            eventActionLock(
                AnalyticsWrapper.preferences.performanceSDKConsent,
                {
                    AnalyticsWrapper.fireBaseAnalytics.logEvent(AFInAppEventType.PURCHASE, purchaseEventParams.getPurchaseFirebaseBundle(transactionId))
                }
            )
        }

        /**
         * Unlike logPurchase, this takes the prebuilt startCheckoutFirebaseBundle property and
         * needs no transaction id.
         */
        fun logStartCheckout(purchaseEventParams: PurchaseEventParams) {
            eventActionLock(
                AnalyticsWrapper.preferences.performanceSDKConsent,
                {
                    AnalyticsWrapper.fireBaseAnalytics.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, purchaseEventParams.startCheckoutFirebaseBundle)
                }
            )
        }

        /**
         * Sends the lowercased query to Firebase, AppsFlyer, Facebook and CTIntent.search.
         */
        fun logSearch(query: String) {
            // Lowercasing with Locale.US makes "Lo-Fi Beats" and "lo-fi beats" arrive as the same
            // term, "lo-fi beats".
            val level = query.lowercase(Locale.US)
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, level)

            eventActionLock(
                AnalyticsWrapper.preferences.performanceSDKConsent,
                {
                    AnalyticsWrapper.fireBaseAnalytics.logEvent(FirebaseAnalytics.Event.SEARCH, bundle)
                }
            )
            eventActionLock(
                AnalyticsWrapper.preferences.socialMediaSDKConsent,
                {
                    AnalyticsWrapper.appsFlyerAnalytics.logEvent(FirebaseAnalytics.Event.SEARCH, bundle)
                    AnalyticsWrapper.facebookAnalytics.logEvent(AppEventsConstants.EVENT_NAME_SEARCHED, bundle)
                    CTIntent.search.logEvent(bundle)
                }
            )
        }

        /**
         * A null activity makes the whole call a no-op: nothing is built or sent to any provider.
         */
        fun logScreen(activity: FragmentActivity?, screenName: String) {
            activity?.let { fragmentActivity ->
                val bundle = Bundle()
                // The screen class is the activity's toString() text, not a name passed in by the
                // caller.
                bundle.putString(Tags.SCREEN_CLASS, fragmentActivity.toString())
                bundle.putString(Tags.SCREEN_VIEW, screenName)

                eventActionLock(
                    AnalyticsWrapper.preferences.performanceSDKConsent,
                    {
                        // Firebase records the screen through setCurrentScreen on the activity
                        // itself, so the bundle built above goes only to the social media
                        // providers.
                        AnalyticsWrapper.fireBaseAnalytics.setCurrentScreen(fragmentActivity, screenName, null)
                    }
                )

                eventActionLock(
                    AnalyticsWrapper.preferences.socialMediaSDKConsent,
                    {
                        AnalyticsWrapper.appsFlyerAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
                        AnalyticsWrapper.facebookAnalytics.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, bundle)
                    }
                )
            }
        }

        /**
         * One play produces two events per provider. The track-typed event and the "play" event
         * share one bundle, and CTIntent receives both playTrack and playQueue.
         */
        fun logPlayPlayer(userID: String, trackPlayed: String, trackID: String, isSponsored: Boolean, duration: Long) {
            val bundle = Bundle()
            bundle.putString(Tags.USER_ID, userID)
            bundle.putString(Tags.TRACK_PLAYED, trackPlayed)
            bundle.putString(Tags.TRACK_ID, trackID)
            bundle.putLong(Tags.DURATION, duration)
            // The sponsored flag travels as the text "true" or "false", while duration keeps its
            // Long type.
            bundle.putString(Tags.PROMOTED_CONTENT, isSponsored.toString())

            eventActionLock(
                AnalyticsWrapper.preferences.performanceSDKConsent,
                {
                    // ContentDetails.TRACK.value makes "Track" itself an event name here, logged
                    // just before "play".
                    AnalyticsWrapper.fireBaseAnalytics.logEvent(ContentDetails.TRACK.value, bundle)
                    AnalyticsWrapper.fireBaseAnalytics.logEvent(CustomEvents.PLAY, bundle)
                }
            )

            eventActionLock(
                AnalyticsWrapper.preferences.socialMediaSDKConsent,
                {
                    AnalyticsWrapper.facebookAnalytics.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, bundle)
                    AnalyticsWrapper.appsFlyerAnalytics.logEvent(ContentDetails.TRACK.value, bundle)
                    AnalyticsWrapper.appsFlyerAnalytics.logEvent(CustomEvents.PLAY, bundle)
                    CTIntent.playTrack.logEvent(bundle)
                    CTIntent.playQueue.logEvent(bundle)
                }
            )
        }

        /**
         * Nothing is sent when itemID is null. The usage times go into the bundle unchanged, as
         * Longs.
         */
        fun logWriteLyrics(userId: String, usedTime: Long, openingTime: Long, itemID: String?) {
            itemID?.let {
                val contentType = ContentDetails.TRACK.value
                // Uses the same "<lowercased type> <id>" scheme as logShare: itemID "abc" becomes
                // "track abc".
                val itemId = "%s %s".format(contentType.lowercase(Locale.US), itemID)
                val bundle = Bundle()
                bundle.putLong(Tags.OPENING_TIME, openingTime)
                bundle.putLong(Tags.USED_TIME, usedTime)
                bundle.putString(Tags.USER_ID, userId)

                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId)

                eventActionLock(
                    AnalyticsWrapper.preferences.performanceSDKConsent,
                    {
                        AnalyticsWrapper.fireBaseAnalytics.logEvent(CustomEvents.WRITE_LYRICS, bundle)
                    }
                )
                eventActionLock(
                    AnalyticsWrapper.preferences.socialMediaSDKConsent,
                    {
                        AnalyticsWrapper.appsFlyerAnalytics.logEvent(CustomEvents.WRITE_LYRICS, bundle)
                        AnalyticsWrapper.facebookAnalytics.logEvent(CustomEvents.WRITE_LYRICS, bundle)
                        CTIntent.writeLyrics.logEvent(bundle)
                    }
                )
            }
        }

        /**
         * Carries no parameters. Firebase, AppsFlyer and Facebook receive a null bundle, and
         * CTIntent uses its no-argument logEvent.
         */
        fun logSendMessage() {
            eventActionLock(
                AnalyticsWrapper.preferences.performanceSDKConsent,
                {
                    AnalyticsWrapper.fireBaseAnalytics.logEvent(CustomEvents.SEND_MESSAGE, null)
                }
            )
            eventActionLock(
                AnalyticsWrapper.preferences.socialMediaSDKConsent,
                {
                    AnalyticsWrapper.appsFlyerAnalytics.logEvent(CustomEvents.SEND_MESSAGE, null)
                    AnalyticsWrapper.facebookAnalytics.logEvent(CustomEvents.SEND_MESSAGE, null)
                    CTIntent.sentMessage.logEvent()
                }
            )
        }

        /**
         * Facebook receives the generic viewed-content event for a follow. Every other provider
         * gets the custom "follow" name.
         */
        fun logFollow(userID: String) {
            val bundle = Bundle()
            bundle.putString(Tags.USER_ID, userID)

            eventActionLock(
                AnalyticsWrapper.preferences.performanceSDKConsent,
                {
                    AnalyticsWrapper.fireBaseAnalytics.logEvent(CustomEvents.FOLLOW, bundle)
                }
            )
            eventActionLock(
                AnalyticsWrapper.preferences.socialMediaSDKConsent,
                {
                    AnalyticsWrapper.appsFlyerAnalytics.logEvent(CustomEvents.FOLLOW, bundle)
                    AnalyticsWrapper.facebookAnalytics.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, bundle)
                    CTIntent.followed.logEvent(bundle)
                }
            )
        }

        /**
         * Same shape as logFollow, except that CTIntent is not notified.
         */
        fun logUnFollow(userID: String) {
            val bundle = Bundle()
            bundle.putString(Tags.USER_ID, userID)

            eventActionLock(
                AnalyticsWrapper.preferences.performanceSDKConsent,
                {
                    AnalyticsWrapper.fireBaseAnalytics.logEvent(CustomEvents.UNFOLLOW, bundle)
                }
            )

            eventActionLock(
                AnalyticsWrapper.preferences.socialMediaSDKConsent,
                {
                    AnalyticsWrapper.appsFlyerAnalytics.logEvent(CustomEvents.UNFOLLOW, bundle)
                    AnalyticsWrapper.facebookAnalytics.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, bundle)
                }
            )
        }

        /**
         * Logs only the user id, under the custom enable_user_notifications name for Firebase,
         * AppsFlyer and Facebook.
         */
        fun logEnableUserNotifications(userID: String) {
            val bundle = Bundle()
            bundle.putString(Tags.USER_ID, userID)

            eventActionLock(
                AnalyticsWrapper.preferences.performanceSDKConsent,
                {
                    AnalyticsWrapper.fireBaseAnalytics.logEvent(CustomEvents.ENABLE_USER_NOTIFICATIONS, bundle)
                }
            )

            eventActionLock(
                AnalyticsWrapper.preferences.socialMediaSDKConsent,
                {
                    AnalyticsWrapper.appsFlyerAnalytics.logEvent(CustomEvents.ENABLE_USER_NOTIFICATIONS, bundle)
                    AnalyticsWrapper.facebookAnalytics.logEvent(CustomEvents.ENABLE_USER_NOTIFICATIONS, bundle)
                }
            )
        }

        /**
         * Counterpart of logEnableUserNotifications, with the same single user-id parameter and
         * the same three providers.
         */
        fun logDisableUserNotifications(userID: String) {
            val bundle = Bundle()
            bundle.putString(Tags.USER_ID, userID)

            eventActionLock(
                AnalyticsWrapper.preferences.performanceSDKConsent,
                {
                    AnalyticsWrapper.fireBaseAnalytics.logEvent(CustomEvents.DISABLE_USER_NOTIFICATIONS, bundle)
                }
            )

            eventActionLock(
                AnalyticsWrapper.preferences.socialMediaSDKConsent,
                {
                    AnalyticsWrapper.appsFlyerAnalytics.logEvent(CustomEvents.DISABLE_USER_NOTIFICATIONS, bundle)
                    AnalyticsWrapper.facebookAnalytics.logEvent(CustomEvents.DISABLE_USER_NOTIFICATIONS, bundle)
                }
            )
        }

        /**
         * The event name is fixed to the system-push-disabled event. didOpen only records whether
         * the user went on to open settings.
         */
        fun logOpenSettings(didOpen: Boolean) {
            val bundle = Bundle()
            // Stored as the text "true" or "false", in line with the other flag parameters in this
            // file.
            bundle.putString(Tags.DID_OPEN_SETTINGS, didOpen.toString())

            eventActionLock(
                AnalyticsWrapper.preferences.performanceSDKConsent,
                {
                    AnalyticsWrapper.fireBaseAnalytics.logEvent(CustomEvents.USER_NOTIFICATIONS_SYSTEM_PUSH_DISABLED, bundle)
                }
            )

            eventActionLock(
                AnalyticsWrapper.preferences.socialMediaSDKConsent,
                {
                    AnalyticsWrapper.appsFlyerAnalytics.logEvent(CustomEvents.USER_NOTIFICATIONS_SYSTEM_PUSH_DISABLED, bundle)
                    AnalyticsWrapper.facebookAnalytics.logEvent(CustomEvents.USER_NOTIFICATIONS_SYSTEM_PUSH_DISABLED, bundle)
                }
            )
        }


        /**
         * Generic content event for any caller-supplied eventName. The content type is taken from
         * the enum value, and the promoted flag is added only when one is given.
         */
        fun logCustomContentEvent(id: Int, content: ContentDetails, eventName: String, promotedContent: Boolean? = null) {
            val contentType = content.value
            // Uses an Int id: id 7 with ContentDetails.ALBUM gives "album 7", and TRANSACTION
            // gives "transaction 7".
            val itemId = "%s %s".format(contentType.lowercase(Locale.US), id)
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, content.value)
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
            // When promotedContent is null the PROMOTED_CONTENT key is left out entirely, rather
            // than being sent as "false".
            promotedContent?.let {
                bundle.putString(Tags.PROMOTED_CONTENT, it.toString())
            }
            eventActionLock(
                AnalyticsWrapper.preferences.performanceSDKConsent,
                {
                    AnalyticsWrapper.fireBaseAnalytics.logEvent(eventName, bundle)
                }
            )
            eventActionLock(
                AnalyticsWrapper.preferences.socialMediaSDKConsent,
                {
                    AnalyticsWrapper.appsFlyerAnalytics.logEvent(eventName, bundle)
                    AnalyticsWrapper.facebookAnalytics.logEvent(eventName, bundle)
                }
            )
        }

        /**
         * Records only GalvoToException instances, and only outside debug builds. Every other
         * throwable returns here without a trace. Because of the early return, the debug logging
         * inside the loop below never runs.
         */
        fun logNonFatalException(throwable: Throwable) {
            if (throwable !is GalvoToException) {
                return
            }
            if (BuildConfig.DEBUG_MODE) {
                return
            }
            // Read at call time. When no user is stored, the report is tagged "unknown" so it
            // still has an id.
            val userID = AnalyticsWrapper.userId ?: Values.UNKNOWN
            eventActionLock(
                AnalyticsWrapper.preferences.performanceSDKConsent,
                {
                    // The user id and custom keys are set before recordException, so the report
                    // recorded at the end carries them.
                    AnalyticsWrapper.firebaseCrashlytics.apply {
                        setUserId(userID)
                        // Every entry of the exception's keysMap becomes a Crashlytics custom key
                        // with the same name. A key that already exists from an earlier report
                        // gets the new value.
                        for (entry in throwable.keysMap.entries) {
                            if (BuildConfig.DEBUG_MODE) {
                                Log.d("ANALYTICS_MANAGER", "%s:%s".format(entry.key, entry.value))
                            }
                            setCustomKey(entry.key, entry.value)
                        }
                        recordException(throwable)
                    }
                }
            )
        }

    }

    /**
     * The object is initialised on first access, which creates the single AnalyticsManager behind
     * instance.
     */
    private object Holder {
        val INSTANCE = AnalyticsManager()
    }

    /**
     * Bundle and user-property keys shared by the functions above and by callers building their
     * own bundles. Values are sent exactly as written, case included, so "time_Used" keeps its
     * capital U.
     */
    object Tags {
        const val EMAIL = "email"
        const val UUID = "uuid"
        const val DISPLAY_NAME = "display_name"
        const val LOCATION = "location"
        const val IS_VERIFIED = "is_verified"
        const val METHOD = "method"
        const val SUCCESS = "success"
        const val REASON = "reason"
        const val SCREEN_CLASS = "screen_class"
        const val SCREEN_VIEW = "screen_view"
        const val USER_ID = "user_id"
        const val TRACK_PLAYED = "track_played"
        const val TRACK_ID = "track_id"
        const val DURATION = "duration"
        const val PROMOTED_CONTENT = "promoted_content"
        const val DID_OPEN_SETTINGS = "did_open_settings"
        const val NUM_OF_ITEMS = "item_count"
        const val TOTAL_GROSS = "total_gross"
        const val DISCOUNT_AMOUNT = "discount_amount"
        const val URL = "url"
        const val OPENING_TIME = "time_of_opening"
        const val USED_TIME = "time_Used"
    }

    /**
     * Method names for sign-up and sign-in, "unknown" as the placeholder for missing or cleared
     * data, and "User" as the default logout reason.
     */
    object Values {
        const val FACEBOOK = "Facebook"
        const val TWITTER = "Twitter"
        const val APPLE = "Apple"
        const val GOOGLE = "Google"
        const val EMAIL = "Email"
        const val URL = "Url"
        const val SOUNDCLOUD = "SoundCloud"
        const val UNKNOWN = "unknown"
        const val USER = "User"
    }

    /**
     * Event names for events that are not taken from the Firebase, AppsFlyer or Facebook
     * constants. Providers receive these strings verbatim.
     */
    object CustomEvents {
        const val SHARE = "share"
        const val SIGNUP = "sign_up"
        const val REMOVE_FROM_CART = "remove_from_cart"
        const val WRITE_LYRICS = "write_lyrics"
        const val LIKE = "like"
        const val UNLIKE = "unlike"
        const val FOLLOW = "follow"
        const val UNFOLLOW = "unfollow"
        const val COMMENT = "comment"
        const val REPOST = "repost"
        const val UNREPOST = "unrepost"
        const val PLAY = "play"
        const val PLAY_QUEUE = "play_queue"
        const val SCREEN_VIEW = "screen_view"
        const val SEND_MESSAGE = "send_message"
        const val LOGIN = "login"
        const val LOGOUT = "logout"
        const val ENABLE_USER_NOTIFICATIONS = "enable_user_notifications"
        const val DISABLE_USER_NOTIFICATIONS = "disable_user_notifications"
        const val USER_NOTIFICATIONS_SYSTEM_PUSH_DISABLED = "user_notifications_system_push_disabled"
    }


    /**
     * value serves both as the CONTENT_TYPE parameter and, lowercased, as the prefix of ITEM_ID.
     * TRANSACTION is the only value already written in lowercase.
     */
    enum class ContentDetails(val value: String) {
        TRACK("Track"),
        ALBUM("Album"),
        PLAYLIST("Playlist"),
        VIDEO("Video"),
        PHOTO("Photo"),
        TRANSACTION("transaction"),
        PROFILE("Profile"),
        SOUND_KIT("SoundKit"),
        FILE("File")
    }


    /**
     * Cart item types, all stored in lowercase, including the underscored "negotiation_deal".
     */
    enum class CartItemType(val value: String) {
        TRACK("track"),
        ALBUM("album"),
        SERVICE("service"),
        SOUNDKIT("soundkit"),
        NEGOTIATION_DEAL("negotiation_deal")
    }
}
