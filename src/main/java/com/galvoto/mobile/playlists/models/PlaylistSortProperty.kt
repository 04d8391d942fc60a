/*
 * Lists the sort orders for a playlist. Each can be shown as a titled option, converted to and
 * from com.galvoto.type.PlaylistSortProperty, and passed through a Parcel. Each constant maps
 * one-to-one onto the same-named external constant.
 */
package com.galvoto.mobile.playlists.models

import android.os.Parcel
import android.os.Parcelable

import com.galvoto.analytics.AnalyticsManager
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.mobile.R

enum class PlaylistSortProperty(val value: String) : Parcelable {
    CUSTOM("CUSTOM"),
    LATEST("LATEST"),
    OLDEST("OLDEST");

    /**
     * Returns a string resource id, not text, so the caller must resolve it.
     */
    fun getTitle(): Int =
        when(this) {
            CUSTOM -> R.string.lb_custom
            LATEST -> R.string.lb_latest
            OLDEST -> R.string.lb_oldest
        }

    val playlistSortProperty: com.galvoto.type.PlaylistSortProperty
        get() = when(this) {
            CUSTOM -> com.galvoto.type.PlaylistSortProperty.CUSTOM
            LATEST -> com.galvoto.type.PlaylistSortProperty.LATEST
            OLDEST -> com.galvoto.type.PlaylistSortProperty.OLDEST
        }

    /**
     * Only the constant name is written, and CREATOR reads it back with valueOf, so both sides
     * must use the same constant names.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * Runs initWith inside AnalyticsManager.runSafelyAndLog instead of calling it directly.
         */
        fun initWithSafe(playlistSortProperty: com.galvoto.type.PlaylistSortProperty?) =
            AnalyticsManager.runSafelyAndLog {
                initWith(playlistSortProperty)
            }

        @Throws(ParsingException::class)
        fun initWith(playlistSortProperty: com.galvoto.type.PlaylistSortProperty?) =
            when(playlistSortProperty) {
                com.galvoto.type.PlaylistSortProperty.CUSTOM -> CUSTOM
                com.galvoto.type.PlaylistSortProperty.LATEST -> LATEST
                com.galvoto.type.PlaylistSortProperty.OLDEST -> OLDEST
                else -> null
            }

        @JvmField
        val CREATOR: Parcelable.Creator<PlaylistSortProperty> = object : Parcelable.Creator<PlaylistSortProperty> {
            // A null string fails the !! check, and an unknown name makes valueOf throw
            // IllegalArgumentException.
            override fun createFromParcel(source: Parcel): PlaylistSortProperty = valueOf(source.readString()!!)

            override fun newArray(size: Int): Array<PlaylistSortProperty?> = arrayOfNulls(size)
        }
    }
}
