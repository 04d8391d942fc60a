/*
 * Holds one user's read flag for a message, built from the message API's consumed entry and
 * parcelled by hand through its CREATOR.
 */
package com.galvoto.models.messages

import android.os.Parcel
import android.os.Parcelable
import com.galvoto.api.messages.models.MessageAPI

/**
 * Whether a user of the conversation has read a message.
 */
class UserConsumed(val userId: Int, var isConsumed: Boolean) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes userId and then the flag as 1 or 0. createFromParcel reads them back in this same
     * order, treating any nonzero value as consumed.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(userId)
        parcel.writeInt(if (isConsumed) 1 else 0)
    }

    companion object {
        /**
         * A null API entry gives null.
         */
        fun initWith(consumed: MessageAPI.Consumed?): UserConsumed? =
            consumed?.let { UserConsumed(it.userId, it.consumed) }

        @JvmField
        val CREATOR = object : Parcelable.Creator<UserConsumed> {
            override fun createFromParcel(parcel: Parcel) = UserConsumed(parcel.readInt(), parcel.readInt() != 0)

            override fun newArray(size: Int): Array<UserConsumed?> = arrayOfNulls(size)
        }
    }
}
