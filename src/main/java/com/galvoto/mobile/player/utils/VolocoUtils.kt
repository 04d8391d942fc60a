/*
 * Builds deep links on one fixed host that carry a content id, the signed-in member id and device
 * details to the Voloco side. The setters keep an item or a track in shared companion state, and
 * the link builders fall back to that state when no argument is given. Each builder serializes its
 * params to JSON, encodes them as Base64 and puts the result in the `_p` query parameter under a
 * three-segment path. getOTT caches a one-time token that later item and track links embed, so it
 * has to complete before a link carries a non-empty ott.
 */
package com.galvoto.mobile.player.utils

import android.app.Activity
import android.net.Uri
import android.os.Build
import android.util.Base64

import com.galvoto.api.auth.AuthenticationRequests
import com.galvoto.global.extensions.buildName
import com.galvoto.global.extensions.buildNumber
import com.galvoto.global.extensions.logD
import com.galvoto.mobile.MainApplication
import com.galvoto.mobile.global.stores.MainUser
import com.galvoto.mobile.voloco.models.SimpleVolocoItemData
import com.galvoto.transactions.models.VolocoTrack
import com.galvoto.type.App

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

import java.util.Locale

import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * All state and functions live in the companion object, so every caller in the process shares the
 * stored item, track and token.
 */
class VolocoUtils {

    /**
     * Item links leave fileType at its null default, and the default Json instance does not encode
     * defaults, so their JSON has no fileType key.
     */
    @Serializable
    private data class VolocoParams(
            val id: String,
            val memberId: String,
            val isPromoted: Boolean,
            val userAgent: String,
            val language: String,
            val app: String,
            val version: String,
            val fileType: VolocoTrack.VolocoFileType? = null,
            val ott: String
    )

    /**
     * Connection payload holding only the token and member id, without device or content fields.
     */
    @Serializable
    private data class VolocoConnectParams(
            val ott: String,
            val memberId: String,
    )

    companion object {

        private const val TAG = "VOLOCO_UTILS"

        //path 1 e.g. /Aw0ze
        private const val path1 = "Aw0ze"

        //path 2 e.g. /n82e
        private const val path2 = "n82e"

        //path 3 e.g. /nmi6
        private const val path3 = "nmi6"

        // for run connect voloco
        // path 2 of the connection link, e.g. /ql1s
        private const val path4 = "ql1s"

        // path 3 of the connection link, e.g. /8bue
        private const val path5 = "8bue"

        /**
         * Only the scheme and authority of this URL are used; each builder appends its own path
         * segments.
         */
        private const val url = "https://resonantcavity.sng.link"

        /**
         * These three fields persist until a setter overwrites them; nothing in this class clears
         * them.
         */
        private var simpleVolocoItemData: SimpleVolocoItemData? = null
        private var volocoTrack: VolocoTrack? = null
        private var isWav: Boolean = false

        /**
         * Stays null until getOTT succeeds, and until then links send an empty ott string.
         */
        private var ott: String? = null
        /**
         * Holds in-flight token requests so they can be disposed together.
         */
        private val volocoDisposable = CompositeDisposable()

        fun setVolocoItemData(simpleVolocoItemData: SimpleVolocoItemData) {
            this.simpleVolocoItemData = simpleVolocoItemData
        }

        fun getVolocoItemData(): SimpleVolocoItemData? = simpleVolocoItemData

        fun setVolocoTrackUtils(volocoTrack: VolocoTrack, isWav: Boolean) {
            this.volocoTrack = volocoTrack
            this.isWav = isWav
        }

        /**
         * The id comes from the argument first, then from the stored item, then from an empty
         * string; for example, a null argument with a stored item id of "abc" gives "abc". Returns
         * null when no user is signed in or when encoding throws.
         */
        fun generateVolocoLink(simpleVolocoItemData: SimpleVolocoItemData?): String? {
            val baseUri = Uri.parse(url)

            val id = simpleVolocoItemData?.id ?: getVolocoItemData()?.id ?: ""
            val memberId = MainUser.instance.userID ?: return null
            // Falls back the same way as id, ending at not promoted.
            val isPromoted = simpleVolocoItemData?.isAD ?: getVolocoItemData()?.isAD ?: false

            try {
                val params = VolocoParams(
                        id = id,
                        memberId = memberId,
                        isPromoted = isPromoted,
                        userAgent = getUserAgent(),
                        language = Locale.getDefault().language,
                        app = App.ANDROID_MARKETPLACE.rawValue,
                        version = "4.13.4",
                        ott = ott ?: ""
                )

                val json = Json.encodeToString(params).toByteArray()
                // NO_WRAP keeps the Base64 on one line, and appendQueryParameter then
                // percent-encodes its '+', '/' and '=' characters.
                val encoded = Base64.encodeToString(json, Base64.NO_WRAP)

                return Uri.Builder()
                        .scheme(baseUri.scheme)
                        .authority(baseUri.authority)
                        .appendPath(path1)
                        .appendPath(path2)
                        .appendPath(path3)
                        .appendQueryParameter("_p", encoded)
                        .build()
                        .toString()

            } catch (exception: Exception) {
                // no link on failure
            }

            return null
        }

        /**
         * Uses the track and format stored by setVolocoTrackUtils, and returns null when no track
         * has been stored.
         */
        fun generateVolocoLinkByVolocoTrack(): String? {
            val volocoTrack = volocoTrack ?: return null
            return generateVolocoLinkByVolocoTrack(volocoTrack, isWav)
        }

        fun generateVolocoLinkByVolocoTrack(volocoTrack: VolocoTrack, isWav: Boolean): String? {
            val baseUri = Uri.parse(url)
            val memberId = MainUser.instance.userID ?: return null

            // A track with no types gives no link; the chosen file type is not checked against the
            // entries in types.
            if (volocoTrack.types.isEmpty()) return null

            // For example, isWav true sends WAV, and anything else sends MP3.
            val fileType =
                    if (isWav) VolocoTrack.VolocoFileType.WAV
                    else VolocoTrack.VolocoFileType.MP3

            try {
                val params = VolocoParams(
                        id = volocoTrack.id,
                        memberId = memberId,
                        isPromoted = false,
                        userAgent = getUserAgent(),
                        language = Locale.getDefault().language,
                        app = App.ANDROID_MARKETPLACE.rawValue,
                        version = "4.13.4",
                        fileType = fileType,
                        ott = ott ?: ""
                )

                val json = Json.encodeToString(params).toByteArray()
                val encoded = Base64.encodeToString(json, Base64.NO_WRAP)

                return Uri.Builder()
                        .scheme(baseUri.scheme)
                        .authority(baseUri.authority)
                        .appendPath(path1)
                        .appendPath(path2)
                        .appendPath(path3)
                        .appendQueryParameter("_p", encoded)
                        .build()
                        .toString()

            } catch (exception: Exception) {
                // no link on failure
            }

            return null
        }

        /**
         * Embeds the token passed in rather than the cached ott, and uses path4 and path5 after
         * path1.
         */
        fun generateConnectionLink(token: String): String? {
            val baseUri = Uri.parse(url)

            val memberId = MainUser.instance.userID ?: return null

            try {
                val params = VolocoConnectParams(
                        ott = token,
                        memberId = memberId
                )

                val json = Json.encodeToString(params).toByteArray()
                val encoded = Base64.encodeToString(json, Base64.NO_WRAP)

                return Uri.Builder()
                        .scheme(baseUri.scheme)
                        .authority(baseUri.authority)
                        .appendPath(path1)
                        .appendPath(path4)
                        .appendPath(path5)
                        .appendQueryParameter("_p", encoded)
                        .build()
                        .toString()

            } catch (exception: Exception) {
                // no link on failure
            }

            return null
        }

        /**
         * Produces a string such as "GalvoTo/<buildNumber>:<buildName> (Android <release>;
         * <model>; <brand> <device>; <language>) OkHttp Client". Locale.US fixes the number
         * formatting, while the final field is the device's default language.
         */
        private fun getUserAgent(): String {
            return String.format(
                    Locale.US,
                    "%s/%s:%s (Android %s; %s; %s %s; %s) OkHttp Client",
                    "GalvoTo",
                    MainApplication.instance.buildNumber,
                    MainApplication.instance.buildName,
                    Build.VERSION.RELEASE,
                    Build.MODEL,
                    Build.BRAND,
                    Build.DEVICE,
                    Locale.getDefault().language
            )
        }

        /**
         * Requests a one-time token, caches it on the main thread, then calls action with the
         * activity it was given. On error only a log line is written, action is never called, and
         * the subscription stays in the shared set.
         */
        fun getOTT(activity: Activity? = null, action: (activity: Activity?) -> Unit) {
            // lateinit lets the success callback refer to the subscription, which is only assigned
            // once subscribe returns.
            lateinit var disposable: Disposable
            disposable = AuthenticationRequests.getVolocoOneTimeToken()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            {
                                // The token is stored before action runs, so links built inside
                                // action carry the new token.
                                ott = it.token
                                action(activity)
                                // Removes this finished subscription from the shared set, so
                                // repeated calls don't pile up.
                                volocoDisposable.remove(disposable)
                            },
                            {
                                logD(TAG, "getOTT:error")
                            }
                    )
            volocoDisposable.add(disposable)
        }
    }
}
