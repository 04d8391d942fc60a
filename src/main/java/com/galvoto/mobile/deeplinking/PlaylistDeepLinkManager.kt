/*
 * Turns playlist link strings into a playlist details screen pushed through MainActivityCallbacks.
 * Numeric-id links and slug-style web links both reduce to an Int that is prefixed with "PL". V3
 * links already carry the prefixed id in their last path segment. Every handler returns true once
 * a link is recognised, even when the callbacks are null and nothing is pushed.
 */
package com.galvoto.mobile.deeplinking

import com.galvoto.global.extensions.logD
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mobile.details.playlist.PlaylistDetailsFragment

class PlaylistDeepLinkManager {

    companion object {

        private const val TAG = "PLAYLIST_DEEP_LINK"

        fun handlePlaylist(mainActivityCallbacks: MainActivityCallbacks?, stringUri: String): Boolean {
            // The ID pattern is tried first and the web pattern runs only if it fails, so
            // "playlist/42" is resolved by the ID pattern alone.
            return handlePlaylistIDLink(mainActivityCallbacks, stringUri) || handlePlaylistWebLink(mainActivityCallbacks, stringUri)
        }

        fun handlePlaylistIDLink(mainActivityCallbacks: MainActivityCallbacks?, stringUri: String): Boolean {
            val regex = "playlist/([0-9]+)$"
            return handlePlaylist(mainActivityCallbacks, regex.toRegex(), stringUri)
        }

        fun handlePlaylistWebLink(mainActivityCallbacks: MainActivityCallbacks?, stringUri: String): Boolean {
            // The last group captures the trailing word after a non-word boundary, so
            // "playlist/my-mix-42" yields 42 and pushes "PL42".
            val regex = "playlist/([^/]+(\\b[^-\\s]+\\b))$"
            return handlePlaylist(mainActivityCallbacks, regex.toRegex(), stringUri)
        }

        private fun handlePlaylist(mainActivityCallbacks: MainActivityCallbacks?, regex: Regex, stringUri: String): Boolean {

            // find results
            val result = regex.find(stringUri) ?: return false

            // get playlist id
            val id = result.groupValues.lastOrNull()?.toIntOrNull() ?: return false

            // push
            logD(TAG, "handlePlaylistId: $id")
            mainActivityCallbacks?.pushFragment(PlaylistDetailsFragment.newInstance("PL$id"))
            return true

        }

        fun handlePlaylistV3(mainActivityCallbacks: MainActivityCallbacks?, stringUri: String): Boolean {
            // split link
            val splitLink = stringUri.split("/")
            val stringID = splitLink.lastOrNull() ?: return false

            // find results
            val regex = "^PL\\d*$"
            val result = regex.toRegex().find(stringID) ?: return false

            // get playlist id
            val playlistID = result.groupValues.lastOrNull() ?: return false

            // push
            mainActivityCallbacks?.pushFragment(PlaylistDetailsFragment.newInstance(playlistID))
            return true
        }

    }

}
