/*
 * Lists the kinds of content a search can target, each with a two-letter code (ALL uses an
 * underscore), and maps each kind to its title string, icon and placeholder drawable. The resource
 * mappers are whens with no else branch, so adding a constant requires a new case in each of them.
 * initWith decodes a code back to a constant, and the Parcel pair carries the constant's name.
 */
package com.galvoto.api.search.models

import android.os.Parcel
import android.os.Parcelable

import com.galvoto.api.R

enum class SearchType(val value: String) : Parcelable {
    ALL("_"),   // All Categories
    TRACK("TK"),   // Track
    ALBUM("AM"),   // Album
    SERVICE("SE"),   // Services
    SOUND_KIT("SK"),   // Soundkit
    MEMBER("MR"),   // Member
    PLAYLIST("PL");

    fun getTitleLabelRes(): Int =
        when (this) {
            TRACK -> R.string.lb_tracks
            ALBUM -> R.string.lb_albums
            PLAYLIST -> R.string.lb_playlists
            SERVICE -> R.string.lb_services
            SOUND_KIT -> R.string.lb_sound_kits
            MEMBER -> R.string.lb_musicians
            ALL -> R.string.lb_all_categories
        }

    fun getTypeDrawableRes(): Int {
        return when (this) {
            TRACK ->  R.drawable.ic_music_note_01_line_24
            ALBUM ->  R.drawable.ic_disk_02_line_24
            PLAYLIST -> R.drawable.ic_playlist_line_24
            SERVICE -> R.drawable.ic_categories_line_24
            SOUND_KIT -> R.drawable.ic_sound_kit_line_24
            MEMBER -> R.drawable.ic_users_01_line_24
            ALL -> R.drawable.ic_grid_01_line_24
        }
    }

    fun getTypePlaceholderRes(): Int {
        return when (this) {
            TRACK ->  R.drawable.ic_placeholder_track_88
            ALBUM ->  R.drawable.ic_placeholder_album_88
            PLAYLIST -> R.drawable.ic_placeholder_playlist_88
            SERVICE -> R.drawable.ic_placeholder_service_88
            SOUND_KIT -> R.drawable.ic_placeholder_soundkit_88
            MEMBER -> R.drawable.ic_placeholder_user_88
            // ALL has no placeholder of its own and reuses the track placeholder.
            ALL -> R.drawable.ic_placeholder_track_88
        }
    }

    override fun describeContents(): Int = 0
    /**
     * Writes the name, not the two-letter code, because createFromParcel reads it back through
     * valueOf.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) { dest.writeString(name) }
    companion object {
        /**
         * ALL is not matched, so its code _ gives null, just as null and unknown codes do.
         */
        fun initWith(value: String?): SearchType? {
            return when (value) {
                TRACK.value -> TRACK
                ALBUM.value -> ALBUM
                SERVICE.value -> SERVICE
                SOUND_KIT.value -> SOUND_KIT
                MEMBER.value -> MEMBER
                PLAYLIST.value -> PLAYLIST
                else -> null
            }
        }

        @JvmField val CREATOR: Parcelable.Creator<SearchType> = object:
            Parcelable.Creator<SearchType> {
            override fun createFromParcel(source: Parcel) = SearchType.valueOf(source.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<SearchType>(size)
        }
    }
}
