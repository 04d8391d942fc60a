/*
 * Models whether a collaborator is primary or featured, converting to and from a nullable Boolean
 * flag and offering both as selectable options with display titles. Parcelling writes only the
 * constant name, and the Creator restores it with valueOf, so renaming a constant breaks reading
 * parcels written under the old name.
 */
package com.galvoto.collaborations.models.enums

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.galvoto.collaborations.R
import com.galvoto.models.Selectable

enum class PrimaryDistribution : Parcelable {

    FEATURED,
    PRIMARY;

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrimaryDistribution> = Creator()

        /**
         * The list puts PRIMARY before FEATURED, which is the reverse of declaration order, so
         * option order comes from this list and not from values().
         */
        val AVAILABLE_ROLES = listOf(
            Selectable(PRIMARY, titleRes = PRIMARY.titleRes),
            Selectable(FEATURED, titleRes = FEATURED.titleRes)
        )

        /**
         * A null flag gives null rather than a default role; for example, initWith(false) is
         * FEATURED and initWith(null) is null.
         */
        fun initWith(isPrimary: Boolean?) = when(isPrimary) {
            true -> PRIMARY
            false -> FEATURED
            else -> null
        }
    }

    @get:StringRes
    val titleRes get() = when (this) {
        FEATURED -> R.string.lb_featured
        PRIMARY -> R.string.lb_primary_colab
    }

    fun isPrimary() = when (this) {
        PRIMARY -> true
        FEATURED -> false
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    class Creator : Parcelable.Creator<PrimaryDistribution> {
        override fun createFromParcel(parcel: Parcel): PrimaryDistribution {
            // valueOf throws IllegalArgumentException for an unknown name, and the !! throws if
            // the parcel holds a null string.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PrimaryDistribution?> {
            return arrayOfNulls(size)
        }
    }
}
