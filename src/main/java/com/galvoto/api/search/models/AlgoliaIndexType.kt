/*
 * Builds the suffix of a search index name for each kind of index and SearchType, and lets the
 * kind travel in a Parcel. getPathIndex branches on the kind. GENERAL, SUGGESTION and CUSTOM each
 * read their own table, while NEWEST and NOTABLE add a fixed ending to the general suffix.
 * initWith turns a value string back into a kind, and the Parcel pair writes and reads the
 * constant's name.
 */
package com.galvoto.api.search.models

import android.os.Parcel
import android.os.Parcelable

enum class AlgoliaIndexType(val value: String): Parcelable {
    GENERAL("GENERAL"),
    SUGGESTION("SUGGESTION"),
    CUSTOM("CUSTOM"),
    NOTABLE("NOTABLE"),
    NEWEST("Newest");

    /**
     * Search types without a case here, such as ALL, get an empty suffix.
     */
    private fun getGeneralPathIndex(searchType: SearchType): String {
        return when (searchType) {
            SearchType.TRACK -> "_inventory_track_index"
            SearchType.ALBUM -> "_inventory_album_item_index"
            SearchType.PLAYLIST -> "_inventory_playlist_index"
            SearchType.SERVICE -> "_service_index"
            SearchType.SOUND_KIT -> "_inventory_soundkit_index"
            SearchType.MEMBER -> "_member_index"
            else -> ""
        }
    }

    /**
     * SERVICE and ALL have no case here, so they give an empty suffix.
     */
    private fun getSuggestionPathIndex(searchType: SearchType): String {
        return when (searchType) {
            SearchType.TRACK -> "_inventory_track_index_query_suggestions"
            SearchType.ALBUM -> "_album_index_query_suggestions"
            SearchType.PLAYLIST -> "_inventory_playlist_index"
            SearchType.SOUND_KIT -> "_inventory_soundkit_index"
            SearchType.MEMBER -> "_member_index_query_suggestions"
            else -> ""
        }
    }

    fun getCustomPath(searchType: SearchType): String {
        return when (searchType) {
            SearchType.TRACK -> "_inventory_track_index_bycustom"
            SearchType.ALBUM -> "_inventory_album_item_index"
            SearchType.PLAYLIST -> "_inventory_playlist_index_bycustom"
            SearchType.SOUND_KIT -> "_inventory_soundkit_index_bycustom"
            SearchType.MEMBER -> "_member_index"
            else -> ""
        }
    }

    fun getPathIndex(searchType: SearchType): String {
        return when (this) {
            GENERAL -> getGeneralPathIndex(searchType)
            SUGGESTION -> getSuggestionPathIndex(searchType)
            CUSTOM -> getCustomPath(searchType)
            // For TRACK this gives _inventory_track_index_bydate; for ALL the general suffix is
            // empty, which leaves just _bydate.
            NEWEST -> "${getGeneralPathIndex(searchType)}_bydate"
            NOTABLE -> "${getGeneralPathIndex(searchType)}_bypublishing"
        }
    }

    override fun describeContents(): Int = 0
    /**
     * Writes the constant's name rather than its value, so createFromParcel can restore it with
     * valueOf.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) { dest.writeString(name) }
    companion object {
        /**
         * Only GENERAL, SUGGESTION and NEWEST are recognised, by exact value. CUSTOM, NOTABLE, any
         * other string, and null all give null.
         */
        fun initWith(value: String?): AlgoliaIndexType? {
            return when (value) {
                GENERAL.value -> GENERAL
                SUGGESTION.value -> SUGGESTION
                NEWEST.value -> NEWEST
                else -> null
            }
        }

        @JvmField val CREATOR: Parcelable.Creator<AlgoliaIndexType> = object:
            Parcelable.Creator<AlgoliaIndexType> {
            override fun createFromParcel(source: Parcel) = AlgoliaIndexType.valueOf(source.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<AlgoliaIndexType>(size)
        }
    }
}
