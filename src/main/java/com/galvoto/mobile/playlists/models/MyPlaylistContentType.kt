/*
 * Maps playlist content categories between their string codes and display labels: initWith turns a
 * code into a constant, value gives the code back, and getLabel resolves the label text with a
 * Context.
 */
package com.galvoto.mobile.playlists.models

import android.content.Context

import com.galvoto.global.exceptions.ParsingException
import com.galvoto.global.extensions.idToString
import com.galvoto.mobile.R

enum class MyPlaylistContentType(val value: String) {
    CREATED_BY_ME("CREATED_BY_ME"),
    FOLLOWING_PLAYLIST("FOLLOWING_PLAYLIST"),
    COLLABORATIVE_PLAYLIST("COLLABORATIVE_PLAYLIST");

    /**
     * Resolves each constant's string resource through idToString with the caller's Context. The
     * result is text, not a resource id.
     */
    fun getLabel(context: Context): String {
        return when(this) {
            CREATED_BY_ME -> R.string.lb_created_by_me.idToString(context)
            FOLLOWING_PLAYLIST -> R.string.lb_following_playlists.idToString(context)
            COLLABORATIVE_PLAYLIST -> R.string.lb_collaborative_playlists.idToString(context)
        }
    }

    companion object {
        @Throws(ParsingException::class)
        fun initWith(value: String?): MyPlaylistContentType? {
            // Matching is exact and case-sensitive. For example "created_by_me", a null value or
            // any unknown code yields null, not an exception.
            return when(value) {
                CREATED_BY_ME.value -> CREATED_BY_ME
                FOLLOWING_PLAYLIST.value -> FOLLOWING_PLAYLIST
                COLLABORATIVE_PLAYLIST.value -> COLLABORATIVE_PLAYLIST
                else -> null
            }
        }
    }

}
