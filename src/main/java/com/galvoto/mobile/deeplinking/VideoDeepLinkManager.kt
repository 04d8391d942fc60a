package com.galvoto.mobile.deeplinking

import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mobile.details.video.VideoDetailsFragment

class VideoDeepLinkManager {

    // region Videos

    companion object {

        /**
         * The plain numeric form is tried first; the slug form is tried only when that fails.
         */
        fun handleVideo(mainActivityCallbacks: MainActivityCallbacks?, stringUri: String): Boolean =
                handleVideoIDLink(mainActivityCallbacks, stringUri)
                        || handleVideoWebLink(mainActivityCallbacks, stringUri)

        /**
         * Handles Deep Links in the format {BaseURL}/video/{videoID}
         */
        fun handleVideoIDLink(mainActivityCallbacks: MainActivityCallbacks?, stringUri: String): Boolean =
                handleVideo(mainActivityCallbacks, Regex("video/([0-9]+)\$"), stringUri)

        /**
         * Handles Deep Links in the format {BaseURL}/video/{VideoSlug}-{videoID}
         * Ex: {BaseURL}/video/foo-title-999
         *
         * Only the videoID (ex: 999) is relevant for us
         *
         * This Regex code below means:
         * - Get everything from the url that is not a slash (/)
         * - Get only this last word
         * - Get all stuff that is after the '-' char until the end of the string
         */
        fun handleVideoWebLink(mainActivityCallbacks: MainActivityCallbacks?, stringUri: String): Boolean =
                handleVideo(mainActivityCallbacks, Regex("video/([^/]+(\\b[^-\\s]+\\b))\$"), stringUri)

        // endregion

        // region User Video Deep Link

        /**
         * Handle various User Video Details Deep Links formats
         * Variants:
         * {BaseURL}/user/<permalink>/video/<videoID>
         */
        fun handleUserVideoLink(mainActivityCallbacks: MainActivityCallbacks?, stringUri: String): Boolean {
            // The last group is the video ID; the permalink is matched but not used.
            Regex("user/([a-zA-Z0-9_]*)/video/([0-9]+)\$").find(stringUri)?.groupValues?.lastOrNull()?.toIntOrNull()?.run {
                pushVideoDetails(mainActivityCallbacks, this)
                return true
            }
            return false
        }

        /**
         * Handle various User Profile Video Comment Deep Link formats
         * Variants:
         * {BaseURL}/user/<permalink>/video/<videoID>/comment/<commentID>
         * {BaseURL}/pt-BR/user/<permalink>/video/<videoID>/comment/<commentID>
         */
        fun handleUserVideoCommentLink(mainActivityCallbacks: MainActivityCallbacks?, stringUri: String): Boolean {
            // Index 2 is the video ID. Index 3, the comment ID, does not affect navigation.
            Regex("user/([a-zA-Z0-9_]*)/video/([0-9]+)/comment/([0-9]+)\$").find(stringUri)?.groupValues?.getOrNull(2)?.toIntOrNull()?.run {
                pushVideoDetails(mainActivityCallbacks, this)
                return true
            }
            return false
        }

        // endregion


        private fun handleVideo(mainActivityCallbacks: MainActivityCallbacks?, regex: Regex, stringUri: String): Boolean {
            // lastOrNull takes the innermost group. With the slug pattern, "video/foo-title-999"
            // gives "999", while "video/foo-title" gives "title", fails toIntOrNull and returns
            // false. Numbers beyond Int range also fail.
            regex.find(stringUri)?.groupValues?.lastOrNull()?.toIntOrNull()?.run {
                pushVideoDetails(mainActivityCallbacks, this)
                return true
            }
            return false
        }

        private fun pushVideoDetails(mainActivityCallbacks: MainActivityCallbacks?, videoId: Int) {
            // Details are opened by string ID, "VO" plus the number, e.g. 999 → "VO999". Parsing
            // to Int drops leading zeros, so "007" becomes "VO7".
            mainActivityCallbacks?.pushFragment(VideoDetailsFragment.newInstance("VO$videoId"))
        }

        // ------------------------------------------------

        fun handleVideoV3(mainActivityCallbacks: MainActivityCallbacks?, stringUri: String): Boolean {
            //Taking the last path segment
            val uriSplitedByDash = stringUri.split("/").lastOrNull() ?: return false

            // The whole last segment must be "VO" plus digits. `\d*` also accepts a bare "VO",
            // which the length check rejects. A query string on the segment prevents a match.
            val id = Regex("^VO\\d*$").find(uriSplitedByDash)?.groupValues?.lastOrNull() ?: return false

            if (id.length <= 2) {
                return false
            }

            // Strip the two-letter prefix: "VO123" → "123". toIntOrNull gives null past
            // Int.MAX_VALUE, so such IDs return false.
            val videoIdString = id.substring(2)
            val unwrappedVideoIdA = videoIdString.toIntOrNull() ?: return false

            pushVideoDetails(mainActivityCallbacks, unwrappedVideoIdA)
            return true

        }

    }

}
