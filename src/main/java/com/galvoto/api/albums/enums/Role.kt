/*
 * Lists album roles, each tied to a fixed integer code, and lets them cross process boundaries as
 * Parcelables and move through JSON via the nested Moshi adapter. The two formats key on different
 * things: parcels store the constant name, while JSON stores the integer value. Renaming a
 * constant therefore affects only parcels, and changing a value affects only JSON.
 */
package com.galvoto.api.albums.enums

import android.os.Parcel
import android.os.Parcelable

import com.galvoto.api.models.SuperAdapter
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

@Deprecated("Use AlbumsRequestsApollo after Migration")
enum class Role(val value: Int) : Parcelable {
    PRODUCER(1),
    ENGINEER(2),
    SONG_WRITER(3),
    MAIN_PERFORMER(4),
    FEATURED_PERFORMER(5),
    CONTEST_PARTNER(6),
    RECORD_LABEL(7),
    DISTRIBUTOR(8),
    MANAGER(9),
    CHARITY(10),
    NON_PROFIT_ORGANIZATION(11);

    //region Override Functions

    override fun describeContents(): Int = 0

    /**
     * Only the name is written, and Creator reads it back with valueOf, so an unknown name throws
     * IllegalArgumentException and a null string fails on the non-null assertion.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    //endregion

    class Creator : Parcelable.Creator<Role> {
        //region Override Functions

        override fun createFromParcel(parcel: Parcel): Role = valueOf(parcel.readString()!!)

        /**
         * Parcelable requires this to return a typed array, here filled with nulls, of the
         * requested size.
         */
        override fun newArray(size: Int): Array<Role?> = arrayOfNulls(size)

        //endregion
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Role> = Creator()
    }

    class Adapter : SuperAdapter<Role>() {
        //region Override Functions

        @ToJson
        fun toJson(role: Role?): Int {
            // A null role is written as -1, and since no constant uses -1, fromJson turns it back
            // into null.
            return role?.value ?: -1
        }

        @FromJson
        fun fromJson(roleValue: Int?): Role? {
            // A null or unmatched code, such as 0, 12 or -1, yields null rather than an exception.
            return when (roleValue) {
                PRODUCER.value -> PRODUCER
                ENGINEER.value -> ENGINEER
                SONG_WRITER.value -> SONG_WRITER
                MAIN_PERFORMER.value -> MAIN_PERFORMER
                FEATURED_PERFORMER.value -> FEATURED_PERFORMER
                CONTEST_PARTNER.value -> CONTEST_PARTNER
                RECORD_LABEL.value -> RECORD_LABEL
                DISTRIBUTOR.value -> DISTRIBUTOR
                MANAGER.value -> MANAGER
                CHARITY.value -> CHARITY
                NON_PROFIT_ORGANIZATION.value -> NON_PROFIT_ORGANIZATION
                else -> null
            }
        }

        //endregion
    }
}
