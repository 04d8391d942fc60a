/*
 * Maps track ("beat") link strings to the track details screen. Plain-id and slug web links go
 * through one private regex helper, and comment links take the track id from their first group.
 * All three push through pushTrackDetails with a "TK" prefix, while V3 links already carry the
 * prefixed id. Each returns true once the link matches, even with null callbacks.
 */
package com.galvoto.mobile.deeplinking

import com.galvoto.global.extensions.logD
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mobile.details.track.TrackDetailsFragment

class TracksDeepLinkManager {

    companion object {

        private const val TAG = "TRACK_DEEP_LINK"

        fun handleTrack(mainActivityCallbacks: MainActivityCallbacks?, stringUri: String): Boolean {
            // For "beat/abc" the ID pattern matches, but "abc" is not an Int and the web pattern
            // finds no inner word boundary, so the result is false.
            return handleTrackIDLink(mainActivityCallbacks, stringUri) || handleTrackWebLink(mainActivityCallbacks, stringUri)
        }

        fun handleTrackIDLink(mainActivityCallbacks: MainActivityCallbacks?, stringUri: String): Boolean {
            val regex = "beat/([a-zA-Z0-9_]*)$"
            return handleTrack(mainActivityCallbacks, regex.toRegex(), stringUri)
        }

        fun handleTrackWebLink(mainActivityCallbacks: MainActivityCallbacks?, stringUri: String): Boolean {
            // For "beat/my-song-15" the ID pattern fails on the hyphens, and this pattern captures
            // 15 as its last group.
            val regex = "beat/([^/]+(\\b[^-\\s]+\\b))$"
            return handleTrack(mainActivityCallbacks, regex.toRegex(), stringUri)
        }

        fun handleTrackCommentLink(mainActivityCallbacks: MainActivityCallbacks?, stringUri: String): Boolean {

            // find results
            val regex = "beat/([0-9]+)/comment/([0-9]+)$"
            val result = regex.toRegex().find(stringUri) ?: return false

            // get track id and comment id
            val id = result.groupValues.getOrNull(1)?.toIntOrNull() ?: return false
            // The comment id must also parse as an Int for the link to count; it reaches only the
            // log, and the screen opens for the track id.
            val commentId = result.groupValues.lastOrNull()?.toIntOrNull() ?: return false

            // push
            logD(TAG, "handleTrack id: $id, commentId: $commentId")
            pushTrackDetails(mainActivityCallbacks, id)
            return true

        }

        private fun handleTrack(mainActivityCallbacks: MainActivityCallbacks?, regex: Regex, stringUri: String): Boolean {

            // find results
            val result = regex.find(stringUri) ?: return false

            // get track id
            val id = result.groupValues.lastOrNull()?.toIntOrNull() ?: return false

            // push
            logD(TAG, "handleTrackId: $id")
            pushTrackDetails(mainActivityCallbacks, id)
            return true

        }

        private fun pushTrackDetails(mainActivityCallbacks: MainActivityCallbacks?, id: Int) {
            mainActivityCallbacks?.pushFragment(TrackDetailsFragment.newInstance("TK$id"))
        }

        fun handleTrackV3(mainActivityCallbacks: MainActivityCallbacks?, stringUri: String): Boolean {
            // split link
            val splitLink = stringUri.split("/")
            val stringID = splitLink.lastOrNull() ?: return false

            // find results
            val regex = "^TK\\d*$"
            val result = regex.toRegex().find(stringID) ?: return false

            // get track id
            val trackID = result.groupValues.lastOrNull() ?: return false

            // push
            mainActivityCallbacks?.pushFragment(TrackDetailsFragment.newInstance(trackID))
            return true
        }

    }

}
