/*
 * Lists the profile achievements a user can hold, each with a 40-size drawable and a localized
 * title, and lets them travel in a Parcel by constant name.
 */
package com.galvoto.models.auth

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.galvoto.global.extensions.idToString
import com.galvoto.models.R

enum class Achievement(val value: String): Parcelable {
    AWARD_NOMINEE("AWARD_NOMINEE"),
    AWARD_WINNER("AWARD_WINNER"),
    PUBLISHING("PUBLISHING"),
    MILLION_STREAMS("MILLION_STREAMS"),
    SUPPORTER("SUPPORTER");

    /**
     * The when is an expression with no else, so it must cover all five constants; adding a
     * constant without a branch here or in getAchievementTitle stops compilation.
     */
    fun getAchievementDrawable(): Int {
        return when (this) {
            SUPPORTER -> R.drawable.ic_supported_40
            AWARD_NOMINEE -> R.drawable.ic_nominee_40
            AWARD_WINNER -> R.drawable.ic_winner_40
            PUBLISHING -> R.drawable.ic_publishing_40
            MILLION_STREAMS -> R.drawable.ic_millions_40
        }
    }

    fun getAchievementTitle(context: Context?): String {
        return when (this) {
            SUPPORTER -> R.string.lb_beat_love_donor.idToString(context = context)
            AWARD_NOMINEE -> R.string.lb_galvoto_award_nominee.idToString(context = context)
            AWARD_WINNER -> R.string.lb_galvoto_award_winner.idToString(context = context)
            PUBLISHING -> R.string.lb_galvoto_publishing_member.idToString(context = context)
            // The resource is used as a format string and filled with the fixed integer 1 as its
            // argument.
            MILLION_STREAMS -> String.format(R.string.lb_x_million_streams.idToString(context = context), 1)
        }
    }


    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Achievement> {
            // Pairs with writeToParcel: the name written there is looked up with valueOf, which
            // throws for a name that matches no constant.
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<Achievement?> = arrayOfNulls(size)
        }
    }
}
