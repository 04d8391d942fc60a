/*
 * Maps negotiation action strings to enum constants and back, and lets an Action travel in a
 * Parcel. The Moshi adapter reads through initWith, which returns null for any string it does not
 * match. Parceling writes the constant name and reads it back with valueOf, so JSON and parcels
 * use different keys for the same constant.
 */
package com.galvoto.models.negotiations

import android.os.Parcel
import android.os.Parcelable
import com.galvoto.api.models.SuperAdapter
import com.galvoto.global.exceptions.NetworkException
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

enum class Action(val value: String) : Parcelable {
    PAY("pay"),
    WAIT("wait"),
    NONE("none"),
    CANCEL("cancel"),
    ACCEPT("accept"),
    COUNTER("counter"),
    PAID("paid");

    class Adapter: SuperAdapter<Action>() {
        @ToJson
        @Throws(NetworkException::class)
        fun toJson(action: Action): String = defaultToJsonParsing()

        @FromJson
        fun fromJson(actionString: String): Action? = initWith(actionString)
    }

    override fun describeContents(): Int = 0

    /**
     * Writes the constant name, not value; createFromParcel reads it with valueOf, so renaming a
     * constant changes what gets written and read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    class Creator : Parcelable.Creator<Action> {
        override fun createFromParcel(parcel: Parcel): Action = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<Action?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Action> = Creator()

        /**
         * Matching is exact and case-sensitive: "pay" gives PAY, while null or "Pay" gives null
         * rather than throwing.
         */
        fun initWith(value: String?): Action? {
            return when (value) {
                PAY.value -> PAY
                WAIT.value -> WAIT
                NONE.value -> NONE
                CANCEL.value -> CANCEL
                ACCEPT.value -> ACCEPT
                COUNTER.value -> COUNTER
                PAID.value -> PAID
                else -> null
            }
        }
    }

}
