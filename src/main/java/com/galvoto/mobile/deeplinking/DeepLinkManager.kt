/*
 * Routes an incoming deep link URI to the screen, event or callback it targets, picking a chain of
 * handlers by the URI scheme. handleLink on the shared singleton is the entry point: within a
 * scheme it tries handlers in a fixed order and stops at the first that returns true. Unmatched
 * http/https links fall back to opening a web page. Some links navigate through
 * MainActivityCallbacks, often after a delayed tab switch posted to the main looper. Others only
 * emit to streams or report a result to PaymentAccountsManager.
 */
package com.galvoto.mobile.deeplinking

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.galvoto.cart.fragments.CartFragment
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.logD
import com.galvoto.global.extensions.openWebPage
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.global.models.SuperDeepLinkManager
import com.galvoto.messages.deeplinking.MessagesDeepLinkManager
import com.galvoto.mobile.R
import com.galvoto.mobile.account.AccountFragment
import com.galvoto.mobile.explorer.DiscoverListFragment
import com.galvoto.mobile.extensions.openMessagesFragment
import com.galvoto.mobile.extensions.openNotificationFragment
import com.galvoto.mobile.lyrics.LyricsTrackFragment
import com.galvoto.mobile.menu.HistoryTrackFragment
import com.galvoto.mobile.menu.PurchasedTrackFragment
import com.galvoto.mobile.playlists.MyPlaylistFragment
import com.galvoto.api.negotiations.models.NegotiationOfferType
import com.galvoto.negotiations.NegotiationsFragment
import com.galvoto.oauth.models.Network
import com.galvoto.payments.manager.PaymentAccountsManager
import com.galvoto.profile.account.deeplink.AccountDeepLinkManager
import com.galvoto.social.fragments.SocialConnectionFragment

/**
 * The constructor is private, so callers go through the lazily created instance below.
 */
class DeepLinkManager private constructor() : SuperDeepLinkManager() {

    companion object {

        const val TAG = "DEEP_LINK_MANAGER"

        private const val ACCOUNT = "account"
        private const val MY_PLAYLISTS = "my-playlists"
        private const val PURCHASES = "your-orders"
        private const val FREE_BEATS = "free-beats"
        private const val HISTORY = "history"
        private const val FAVORITES = "favorites"
        private const val TOP_CHARTS = "charts"
        private const val ACCOUNT_PAYMENTS = "subscription"
        private const val LYRICS = "lyrics"
        private const val MESSAGES = "messages"
        private const val FEED = "feed"
        private const val DISCOVER = "discover"
        private const val NEGOTIATIONS = "negotiations"
        private const val NOTIFICATIONS = "notifications"

        /**
         * Built on first access; Kotlin's default lazy mode is synchronized, so concurrent first
         * calls still produce one object.
         */
        val instance: DeepLinkManager by lazy {
            DeepLinkManager()
        }

        /**
         * Returns true even when activity is null and nothing opens, so an unmatched web link that
         * reaches this call always counts as handled.
         */
        fun handleUnknownWebLink(activity : Activity?, uri: Uri): Boolean {
            activity?.openWebPage(uri)
            return true
        }
    }

    /**
     * Returns true when some handler claimed the link; a null uri is rejected at once with false.
     */
    override fun handleLink(activity : Activity?, context : Context?, uri: Uri?, extras : Bundle? ,isToOpenWebBrowseDefault : Boolean): Boolean {
        if (uri == null) return false

        // If the activity doesn't implement MainActivityCallbacks this is null, and the handlers
        // below get null, so they cannot navigate.
        val mainActivityCallbacks = activity as? MainActivityCallbacks
        val scheme = uri.scheme

        // The whole URI string, including scheme, host and query, not just its path; the
        // string-based handlers match against all of it.
        val path = uri.toString()

        logD(TAG, "Path: $path")

        var handled: Boolean

        handled = when (scheme) {
            "galvoto" -> {
                // The || chain short-circuits, so order sets priority: a link that two handlers
                // accept goes to the earlier one, and handleCartLink is tried only after every
                // other galvoto handler declines.
                UserDeepLinkManager.handleUserLink(mainActivityCallbacks, path) ||
                        UserDeepLinkManager.handleUserCommentLink(mainActivityCallbacks, path) ||
                        TracksDeepLinkManager.handleTrackIDLink(mainActivityCallbacks, path) ||
                        TracksDeepLinkManager.handleTrackCommentLink(mainActivityCallbacks, path) ||
                        PlaylistDeepLinkManager.handlePlaylistIDLink(mainActivityCallbacks, path) ||
                        AlbumDeepLinkManager.handleUserAlbumLink(mainActivityCallbacks, path) ||
                        AlbumDeepLinkManager.handleUserAlbumCommentLink(mainActivityCallbacks, path) ||
                        PhotoDeepLinkManager.handlePhotoLink(mainActivityCallbacks, path) ||
                        PhotoDeepLinkManager.handlePhotoCommentLink(mainActivityCallbacks, path) ||
                        VideoDeepLinkManager.handleUserVideoLink(mainActivityCallbacks, path) ||
                        VideoDeepLinkManager.handleUserVideoCommentLink(mainActivityCallbacks, path) ||
                        MessagesDeepLinkManager.handleMessageLink(mainActivityCallbacks, path) ||
                        NegotiationDeepLinkManager.handleNegotiationLink(mainActivityCallbacks, path) ||
                        TransactionsDeepLinkManager.handleTransactionLink(mainActivityCallbacks, path) ||
                        SoundKitDeepLinkManager.handleSoundKitLink(activity, path) ||
                        ServiceDeepLinkManager.handleServiceLink(activity, path) ||
                        TracksDeepLinkManager.handleTrackV3(mainActivityCallbacks, path) ||
                        AlbumDeepLinkManager.handleAlbumV3(mainActivityCallbacks, path) ||
                        PlaylistDeepLinkManager.handlePlaylistV3(mainActivityCallbacks, path) ||
                        PhotoDeepLinkManager.handlePhotoV3(mainActivityCallbacks, path) ||
                        VideoDeepLinkManager.handleVideoV3(mainActivityCallbacks, path) ||
                        SoundKitDeepLinkManager.handleSoundKitV3(mainActivityCallbacks, path) ||
                        handleCartLink(path, extras)
            }
            "galvoto-marketplace-social" -> {
                logD(TAG, "Entered Social Connect!!!")

                // A missing connectedNetworks parameter gives an empty list, and that empty list
                // is still emitted. Otherwise the value is split on commas and any piece for which
                // Network.initWith returns null is dropped; for example "a,,b" yields three
                // pieces, and the empty one survives only if initWith accepts it.
                val networks = uri.getQueryParameter("connectedNetworks")?.split(",")?.mapNotNull {
                    Network.initWith(it)
                } ?: emptyList()

                logD(TAG, "Networks: ${networks.map { it }.joinToString(",")}")

                // The result is pushed to a stream on SocialConnectionFragment instead of
                // navigating, and this branch reports true whatever the list holds.
                SocialConnectionFragment.networksConnected.onNext(networks)

                true
            }
            "galvoto-marketplace-oauth" -> {
                // The OAuth handler's own result decides whether the link counts as handled.
                OAuthDeepLinkManager.handleSignInOrSignUp(activity, uri)
            }
            "http", "https" -> {
                // Named user web links are tried before handleLastPathSegment, whose else branch
                // hands the URI to AccountDeepLinkManager. Search, messages and content handlers
                // run only if that delegate also returns false.
                UserDeepLinkManager.handleUserFeedWebLink(mainActivityCallbacks, path) ||
                        UserDeepLinkManager.handleUserTracksWebLink(mainActivityCallbacks, path) ||
                        UserDeepLinkManager.handleUserAlbumsWebLink(mainActivityCallbacks, path) ||
                        UserDeepLinkManager.handleUserPlaylistsWebLink(mainActivityCallbacks, path) ||
                        UserDeepLinkManager.handleUserVideosWebLink(mainActivityCallbacks, path) ||
                        UserDeepLinkManager.handleUserCommentsWebLink(mainActivityCallbacks, path) ||
                        handleLastPathSegment(mainActivityCallbacks, uri) ||
                        SearchDeepLinkManager.handleSearchLink(mainActivityCallbacks, uri) ||
                        MessagesDeepLinkManager.handleMessageWebLink(mainActivityCallbacks, path) ||
                        PlaylistDeepLinkManager.handlePlaylist(mainActivityCallbacks, path) ||
                        TracksDeepLinkManager.handleTrack(mainActivityCallbacks, path) ||
                        AlbumDeepLinkManager.handleAlbum(mainActivityCallbacks, path) ||
                        VideoDeepLinkManager.handleVideo(mainActivityCallbacks, path) ||
                        TracksDeepLinkManager.handleTrackV3(mainActivityCallbacks, path) ||
                        AlbumDeepLinkManager.handleAlbumV3(mainActivityCallbacks, path) ||
                        PlaylistDeepLinkManager.handlePlaylistV3(mainActivityCallbacks, path) ||
                        PhotoDeepLinkManager.handlePhotoV3(mainActivityCallbacks, path) ||
                        VideoDeepLinkManager.handleVideoV3(mainActivityCallbacks, path) ||
                        SoundKitDeepLinkManager.handleSoundKitV3(mainActivityCallbacks, path) ||
                        TransactionsDeepLinkManager.handleTransactionWebLink(mainActivityCallbacks, path)
            }
            "galvoto-marketplace-payment-main" -> {
                handleConnectPaymentAccountsLink(context, path)
            }
            else -> {
                // Other schemes end here unhandled; the fallback below applies only to http and
                // https.
                false
            }
        }

        // Only unhandled http/https links are reworked. With isToOpenWebBrowseDefault true they
        // open as a web page directly. Otherwise the markdown handlers get one more try before the
        // web page. Both paths end true, because handleUnknownWebLink always returns true.
        handled = if (handled.not() && (scheme == "http" || scheme == "https") && isToOpenWebBrowseDefault) {
            handleUnknownWebLink(activity, uri)
        } else if (handled.not() && (scheme == "http" || scheme == "https") && isToOpenWebBrowseDefault.not()) {
            handleMarkdownLink(mainActivityCallbacks, path) || handleUnknownWebLink(activity, uri)
        } else {
            handled
        }

        return handled
    }

    /**
     * Of these handlers, only handleMarkdownUserLink is absent from the http/https chain in
     * handleLink.
     */
    private fun handleMarkdownLink(mainActivityCallbacks: MainActivityCallbacks?, stringUri: String): Boolean {
        return TracksDeepLinkManager.handleTrackV3(mainActivityCallbacks, stringUri) ||
                AlbumDeepLinkManager.handleAlbumV3(mainActivityCallbacks, stringUri) ||
                PlaylistDeepLinkManager.handlePlaylistV3(mainActivityCallbacks, stringUri) ||
                PhotoDeepLinkManager.handlePhotoV3(mainActivityCallbacks, stringUri) ||
                VideoDeepLinkManager.handleVideoV3(mainActivityCallbacks, stringUri) ||
                SoundKitDeepLinkManager.handleSoundKitV3(mainActivityCallbacks, stringUri) ||
                UserDeepLinkManager.handleMarkdownUserLink(mainActivityCallbacks, stringUri)
    }

    /**
     * Returns true for every listed segment, even when mainActivityCallbacks is null and nothing
     * navigates. Any other segment is delegated to AccountDeepLinkManager with the "you" tab id,
     * and its answer is returned.
     */
    private fun handleLastPathSegment(mainActivityCallbacks: MainActivityCallbacks?, uri: Uri): Boolean {

        when (uri.lastPathSegment) {
            // Branches on the "you" tab use the delayed switchTab and push their fragment inside
            // the callback, so the push happens after the tab change. This method returns true
            // before either step runs.
            ACCOUNT -> {
                switchTab(mainActivityCallbacks, R.id.action_you) {
                    mainActivityCallbacks?.pushFragment(AccountFragment.newInstance())
                }
            }
            MY_PLAYLISTS -> {
                switchTab(mainActivityCallbacks, R.id.action_you) {
                    mainActivityCallbacks?.pushFragment(MyPlaylistFragment.newInstance())
                }
            }
            PURCHASES -> {
                switchTab(mainActivityCallbacks, R.id.action_you) {
                    mainActivityCallbacks?.pushFragment(PurchasedTrackFragment.newInstance())
                }
            }
            // FREE_BEATS and TOP_CHARTS switch tabs and push at once, with no delay, and differ
            // only in the TracksViewType passed to DiscoverListFragment.
            FREE_BEATS -> {
                mainActivityCallbacks?.switchTab(R.id.action_explorer)
                mainActivityCallbacks?.pushFragment(DiscoverListFragment.newInstance(DiscoverListFragment.getBundle(DiscoverListFragment.TracksViewType.FREE_BEATS)))
            }
            HISTORY -> {
                switchTab(mainActivityCallbacks, R.id.action_you) {
                    mainActivityCallbacks?.pushFragment(HistoryTrackFragment.newInstance())
                }
            }
            FAVORITES -> {
                // Favorites, feed and discover only change tabs and push nothing.
                mainActivityCallbacks?.switchTab(R.id.action_favorites)
            }
            TOP_CHARTS -> {
                mainActivityCallbacks?.switchTab(R.id.action_explorer)
                mainActivityCallbacks?.pushFragment(DiscoverListFragment.newInstance(DiscoverListFragment.getBundle(DiscoverListFragment.TracksViewType.GENRES)))
            }
            LYRICS -> {
                switchTab(mainActivityCallbacks, R.id.action_you) {
                    mainActivityCallbacks?.pushFragment(LyricsTrackFragment.newInstance())
                }
            }
            MESSAGES -> {
                mainActivityCallbacks?.openMessagesFragment()
            }
            FEED -> {
                mainActivityCallbacks?.switchTab(R.id.action_feed)
            }
            DISCOVER -> {
                mainActivityCallbacks?.switchTab(R.id.action_explorer)
            }
            NEGOTIATIONS -> {
                switchTab(mainActivityCallbacks, R.id.action_you) {
                    mainActivityCallbacks?.pushFragment(NegotiationsFragment.newInstance(NegotiationOfferType.BUYER))
                }
            }
            NOTIFICATIONS -> {
                mainActivityCallbacks?.openNotificationFragment()
            }
            else -> return AccountDeepLinkManager.handleAccountLinks(mainActivityCallbacks, uri, R.id.action_you)
        }

        return true
    }

    /**
     * The marker is matched anywhere in the full URI string, so query text or a longer path that
     * contains it also triggers the payment event.
     */
    private fun handleCartLink(stringUri: String, extras: Bundle?): Boolean {

        logD(TAG, stringUri)

        if (stringUri.contains("galvoto://marketplace-cart/credit-card")) {
            // Signals the cart screen through its stream instead of navigating.
            CartFragment.onCreditCardPayment.onNext(true)
            return true
        }

        return false
    }

    // Switches tab after a short delay, then runs the optional callback
    private fun switchTab(mainActivityCallbacks: MainActivityCallbacks?, tabID: Int, callback: (() -> Unit)? = null) {
        // Posting to the main looper runs the tab change on the UI thread whatever thread
        // handleLink runs on. The callback runs in the same runnable after the switch, 300 ms
        // later, while the caller has already returned.
        Handler(Looper.getMainLooper()).postDelayed({
            mainActivityCallbacks?.switchTab(tabID)
            callback?.invoke()
        }, 300)
    }

    /**
     * The substring "connect" is first looked for in the whole URI, then in the path alone. For
     * example, .../connect?response_type=auth_successful reports success=true and returns true. A
     * URI whose host is connect and whose path is empty fails the path test, reports a failure and
     * returns false.
     */
    private fun handleConnectPaymentAccountsLink(context: Context?, stringUri: String): Boolean {
        if (stringUri.contains("connect")) {

            val uri = Uri.parse(stringUri)

            val path = uri.path
            val responseType = uri.getQueryParameter("response_type")
            val responseMessage = uri.getQueryParameter("response_message")

            if (path?.contains("connect") == true) {
                val isSuccess = responseType == "auth_successful"
                // response_type is passed as an empty string when absent, which also makes
                // isSuccess false.
                PaymentAccountsManager.onResult(isSuccess, mapOf("response_type" to (responseType ?: "")))
                return true
            } else {
                // The failure message falls back to a string resource resolved through context.
                // This branch reports to PaymentAccountsManager but still lets the method return
                // false.
                PaymentAccountsManager.onResult(false, mapOf("response_message" to (responseMessage ?: R.string.txt_default_error.idToString(context))))
            }
        }

        return false
    }

}
