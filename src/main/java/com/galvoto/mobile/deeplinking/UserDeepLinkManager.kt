/*
 * Matches user-related URI strings against regular expressions, extracts a permalink and opens a
 * profile screen for it through the supplied callbacks. Each public handler returns true when its
 * pattern yields a permalink and false otherwise, so a caller can try handlers one after another.
 * The handlers share no state, and each successful match goes through pushProfileDetails. A null
 * callbacks object still gives true on a match, but nothing is pushed.
 */
package com.galvoto.mobile.deeplinking

import com.galvoto.global.extensions.logD
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mobile.profile.ProfileDetailsFragment

/**
 * All behaviour lives in the companion object, so the handlers are called without creating an
 * instance.
 */
class UserDeepLinkManager {

    companion object {
        private const val TAG = "USER_DEEP_LINK"

        /**
         * Handle various User Deep Link formats
         * Variants:
         * {BaseURL}/user/<permalink>
         */
        fun handleUserLink(mainActivityCallbacks: MainActivityCallbacks?, stringUri: String): Boolean {
            // Anchored with $, so "…/user/ana_1" yields "ana_1", while a trailing slash or query
            // string makes it fail. Because the group uses *, "…/user/" also matches, with an
            // empty permalink.
            val permalinkResult = Regex("user/([a-zA-Z0-9_]*)\$").find(stringUri)
            // groupValues holds the whole match at index 0 and the capture at index 1, so
            // lastOrNull is the permalink. The return inside run exits handleUserLink itself.
            permalinkResult?.groupValues?.lastOrNull()?.run {
                    logD("USER_DEEP_LINK", "handleUserPermalink: $this")
                    pushProfileDetails(mainActivityCallbacks, this)
                    return true
                }
            return false
        }


        /**
         * Handle various User Comment Deep Link formats
         * Variants:
         * {BaseURL}/user/<permalink>/comment/<commentID>
         * {BaseURL}/pt-BR/user/<permalink>/comment/<commentID>
         */
        fun handleUserCommentLink(mainActivityCallbacks: MainActivityCallbacks?, stringUri: String): Boolean {
            // Group 1 is the permalink and group 2 the comment ID, for example
            // "…/pt-BR/user/ana/comment/42" gives "ana" and "42". find searches anywhere in the
            // string, so a locale prefix needs no special case.
            val result = Regex("user/([a-zA-Z0-9_]*)/comment/([0-9]+)\$").find(stringUri)

            result?.groupValues?.getOrNull(1)?.run {
                // The comment ID is only logged; the profile is opened, not the comment.
                result.groupValues.lastOrNull()?.run {
                    logD("USER_DEEP_LINK", "handleUserCommentLink, permalink: ${result.groupValues[1]} commentId: $this")
                    pushProfileDetails(mainActivityCallbacks, result.groupValues[1])
                    return true
                }
            }
            return false
        }

        // -----------------------------------------------------------------------------------------
        // -----------------------------------------------------------------------------------------
        // -----------------------------------------------------------------------------------------
        // Non-native supported routes

        /**
         * Handle various User feed Deep Link formats
         * Variants:
         * {BaseURL}/<permalink>/feed
         */
        fun handleUserFeedWebLink(mainActivityCallbacks: MainActivityCallbacks?, stringUri: String): Boolean {
            // Not anchored at the end, so anything after "/feed" is ignored: "…/ana/feed/x" and
            // "…/ana/feedback" both give "ana". find returns the leftmost match.
            val permalinkResult = Regex("/([a-zA-Z0-9_]*)/feed").find(stringUri)
            permalinkResult?.groupValues?.lastOrNull()?.run {
                    logD("USER_DEEP_LINK", "handleUserFeedWebLink, permalink: $this feed")
                    pushProfileDetails(mainActivityCallbacks, this)
                    return true
                }
            return false
        }


        /**
         * Handle various User Tracks Deep Link formats
         * Variants:
         * {BaseURL}/<permalink>/tracks
         */
        fun handleUserTracksWebLink(mainActivityCallbacks: MainActivityCallbacks?, stringUri: String): Boolean {
            // Same unanchored shape as the feed handler, with "/tracks" as the suffix.
            val permalinkResult = Regex("/([a-zA-Z0-9_]*)/tracks").find(stringUri)
            permalinkResult?.groupValues?.lastOrNull()?.run {
                    logD("USER_DEEP_LINK", "handleUserTracksWebLink, permalink: $this tracks")
                    pushProfileDetails(mainActivityCallbacks, this)
                    return true
                }
            return false
        }

        /**
         * Handle various User Albums Deep Link formats
         * Variants:
         * {BaseURL}/<permalink>/albums
         */
        fun handleUserAlbumsWebLink(mainActivityCallbacks: MainActivityCallbacks?, stringUri: String): Boolean {
            val permalinkResult = Regex("/([a-zA-Z0-9_]*)/albums").find(stringUri)
            permalinkResult?.groupValues?.lastOrNull()?.run {
                    logD("USER_DEEP_LINK", "handleUserAlbumsWebLink, permalink: $this albums")
                    pushProfileDetails(mainActivityCallbacks, this)
                    return true
                }
            return false
        }

        /**
         * Handle various User Playlists Deep Link formats
         * Variants:
         * {BaseURL}/<permalink>/playlists
         */
        fun handleUserPlaylistsWebLink(mainActivityCallbacks: MainActivityCallbacks?, stringUri: String): Boolean {
            val permalinkResult = Regex("/([a-zA-Z0-9_]*)/playlists").find(stringUri)
            permalinkResult?.groupValues?.lastOrNull()?.run {
                    logD("USER_DEEP_LINK", "handleUserPlaylistsWebLink, permalink: $this playlists")
                    pushProfileDetails(mainActivityCallbacks, this)
                    return true
                }
            return false
        }

        /**
         * Handle various User Videos Deep Link formats
         * Variants:
         * {BaseURL}/<permalink>/videos
         */
        fun handleUserVideosWebLink(mainActivityCallbacks: MainActivityCallbacks?, stringUri: String): Boolean {
            val permalinkResult = Regex("/([a-zA-Z0-9_]*)/videos").find(stringUri)
            permalinkResult?.groupValues?.lastOrNull()?.run {
                    logD("USER_DEEP_LINK", "handleUserVideosWebLink, permalink: $this videos")
                    pushProfileDetails(mainActivityCallbacks, this)
                    return true
                }
            return false
        }

        /**
         * Handle various User Comments Deep Link formats
         * Variants:
         * {BaseURL}/<permalink>/comments
         */
        fun handleUserCommentsWebLink(mainActivityCallbacks: MainActivityCallbacks?, stringUri: String): Boolean {
            // Requires the plural "comments", so "…/user/ana/comment/5" is not taken here;
            // handleUserCommentLink covers that form.
            val permalinkResult = Regex("/([a-zA-Z0-9_]*)/comments").find(stringUri)
            permalinkResult?.groupValues?.lastOrNull()?.run {
                    logD("USER_DEEP_LINK", "handleUserCommentsWebLink, permalink: $this comments")
                    pushProfileDetails(mainActivityCallbacks, this)
                    return true
                }
            return false
        }

        /**
         * Every handler opens the profile through this one method. The safe call turns a null
         * callbacks object into a no-op.
         */
        private fun pushProfileDetails(mainActivityCallbacks: MainActivityCallbacks?, permalink: String) {
            mainActivityCallbacks?.pushFragment(ProfileDetailsFragment.newInstanceByPermalink(permalink))
        }

        // -----------------------------------------------------------------------------------------
        // Handle markdown

        fun handleMarkdownUserLink(mainActivityCallbacks: MainActivityCallbacks?, stringUri: String): Boolean {
            // split always returns at least one element, so the elvis branch never runs. A
            // trailing slash leaves an empty last segment.
            val link = stringUri.split("/").lastOrNull() ?: return false

            // Any URI containing "galvoto" anywhere, in the host or the path, passes this check.
            if (!stringUri.contains("galvoto")) {
                return false
            }

            // Segments shaped like an ID, such as "BB12345", are rejected here so that another
            // handler can take them.
            if (isId(link)) {
                return false
            }

            // With * and $ this pattern always finds a match, possibly empty, namely the trailing
            // run of word characters. For "ana.x", the attempts at indexes 0 to 3 fail and index 4
            // gives "x". Past the two checks above, the method therefore returns true.
            val permalinkResult = Regex("([a-zA-Z0-9_]*)\$").find(link)
            permalinkResult?.groupValues?.lastOrNull()?.run {
                pushProfileDetails(mainActivityCallbacks, this)
                logD("USER_DEEP_LINK", "handleUserPermalink: $this")
                return true
            }
            return false
        }

        //Receiving an ID
        //Format: 2 Letters 1 or more digits (example BB12345)
        private fun isId(str: String): Boolean {
            // Matches the whole string: two letters, then at least one digit. "BB12345" passes,
            // while "B12" and "BB" do not.
            val regex = "^[a-zA-Z]{2}\\d{1,}$"
            val result = Regex(regex).find(str)
            // find returns null when nothing matches, and group 0 is present on any match, so this
            // amounts to a plain match test.
            return result?.groupValues?.lastOrNull() != null
        }
    }
}
