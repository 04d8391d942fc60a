/*
 * Turns album deep-link strings into album detail screens. Each public entry point matches the end
 * of the URI with its own regular expression, parses a numeric album ID and passes it to
 * pushAlbumDetails, which pushes AlbumDetailsFragment with an "AM" prefix through the optional
 * callbacks. handleAlbumV3 instead forwards an already prefixed segment. A true result means the
 * link matched, even when the callbacks are null and nothing is shown.
 */
package com.galvoto.mobile.deeplinking

import com.galvoto.global.extensions.logD
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mobile.details.album.AlbumDetailsFragment

class AlbumDeepLinkManager {
    companion object {
        private const val TAG = "ALBUM_DEEP_LINK"

        /**
         * Short-circuits: the web pattern is tried only when the pure numeric ID pattern fails.
         */
        fun handleAlbum(mainActivityCallbacks: MainActivityCallbacks?, stringUri: String): Boolean {
            return handleAlbumIDLink(mainActivityCallbacks, stringUri) || handleAlbumWebLink(
                mainActivityCallbacks,
                stringUri
            )
        }

        fun handleAlbumIDLink(
            mainActivityCallbacks: MainActivityCallbacks?,
            stringUri: String
        ): Boolean {
            val regex = Regex("album/([0-9]+)$")
            return handleAlbum(mainActivityCallbacks, regex, stringUri)
        }

        fun handleAlbumWebLink(
            mainActivityCallbacks: MainActivityCallbacks?,
            stringUri: String
        ): Boolean {
            // The last group is the inner one, and the greedy part backtracks to leave it the text
            // after the last hyphen, so "album/summer-trip-456" captures "456". A non-numeric tail
            // makes toIntOrNull fail, and the link is rejected.
            val regex = Regex("album/([^/]+(\\b[^-\\s]+\\b))$")
            return handleAlbum(mainActivityCallbacks, regex, stringUri)
        }

        @Suppress("unused")
        fun handleUserAlbumLink(
            mainActivityCallbacks: MainActivityCallbacks?,
            stringUri: String
        ): Boolean {
            val regex = Regex("user/([a-zA-Z0-9_]*)/album/([0-9]+)$")
            return handleAlbum(mainActivityCallbacks, regex, stringUri)
        }

        @Suppress("unused")
        fun handleUserAlbumCommentLink(
            mainActivityCallbacks: MainActivityCallbacks?,
            stringUri: String
        ): Boolean {
            val regex = Regex("user/([a-zA-Z0-9_]*)/album/([0-9]+)/comment/([0-9]+)$")
            val matchResult = regex.find(input = stringUri) ?: return false

            // Group 2 is the album ID. The comment number must also parse as an Int or the link is
            // rejected, though only the album is opened.
            val albumId = matchResult.groupValues.getOrNull(2)?.toIntOrNull() ?: return false
            matchResult.groupValues.lastOrNull()?.toIntOrNull() ?: return false
            pushAlbumDetails(mainActivityCallbacks, albumId)

            return true // Return true if the link is successfully handled
        }

        private fun handleAlbum(
            mainActivityCallbacks: MainActivityCallbacks?,
            regex: Regex,
            stringUri: String
        ): Boolean {
            val matchResult = regex.find(input = stringUri) ?: return false
            // Takes the last capture group, so every pattern passed in must put the ID last.
            // Values beyond the Int range give null, and the method returns false.
            val albumId = matchResult.groupValues.lastOrNull()?.toIntOrNull() ?: return false

            logD(TAG, "handleAlbumId: $albumId")
            pushAlbumDetails(mainActivityCallbacks, albumId)

            return true // Return true if the link is successfully handled
        }

        private fun pushAlbumDetails(
            mainActivityCallbacks: MainActivityCallbacks?,
            albumId: Int
        ) {
            mainActivityCallbacks?.pushFragment(
                AlbumDetailsFragment.newInstance("AM$albumId")
            )
        }

        fun handleAlbumV3(mainActivityCallbacks: MainActivityCallbacks?, stringUri: String): Boolean {
            val uriParts = stringUri.split("/")
            val albumPart = uriParts.lastOrNull() ?: return false
            // Must match the whole last segment. With no groups, groupValues holds just the full
            // match, so "AM123" is passed on unchanged.
            val regexPattern = Regex("^AM\\d*$")
            val matchResult = regexPattern.find(albumPart) ?: return false
            val albumId = matchResult.groupValues.lastOrNull() ?: return false
            mainActivityCallbacks?.pushFragment(
                AlbumDetailsFragment.newInstance(albumId)
            )
            return true
        }
    }
}
