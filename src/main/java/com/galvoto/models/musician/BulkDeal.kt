/*
 * Parcels a bulk deal and its licenses by hand. BulkDeal writes its id, then the licenses as a
 * typed list through BulkLicense's own writeToParcel, then both counts. Each CREATOR reads the
 * same fields back in the same order.
 */
package com.galvoto.models.musician

import android.os.Parcel
import android.os.Parcelable
import com.galvoto.models.licenses.LicenseFormat

/**
 * A volume offer of a musician: buying minimumTrackPurchase tracks under one of the licenses gives
 * freeTracks more.
 */
class BulkDeal(
    val id: Int,
    val licenses: List<BulkLicense>,
    val minimumTrackPurchase: Int,
    val freeTracks: Int
) : Parcelable {

    class BulkLicense(val id: Int, val name: String, val licensesFormats: List<LicenseFormat>) : Parcelable {
        override fun describeContents(): Int = 0

        /**
         * License formats travel as their enum names. createFromParcel turns them back with
         * valueOf, which throws on a name LicenseFormat lacks. A null name is read back as empty.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(id)
            out.writeString(name)
            out.writeStringList(licensesFormats.map { it.name })
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<BulkLicense> {
                override fun createFromParcel(parcel: Parcel) = BulkLicense(
                    parcel.readInt(),
                    parcel.readString().orEmpty(),
                    parcel.createStringArrayList().orEmpty().map { LicenseFormat.valueOf(it) }
                )

                override fun newArray(size: Int): Array<BulkLicense?> = arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The order must match createFromParcel below: id, licenses, minimumTrackPurchase, freeTracks.
     * Swapping the two ints would silently exchange the counts.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeTypedList(licenses)
        out.writeInt(minimumTrackPurchase)
        out.writeInt(freeTracks)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BulkDeal> {
            // A null licenses list is read back as empty.
            override fun createFromParcel(parcel: Parcel) = BulkDeal(
                parcel.readInt(),
                parcel.createTypedArrayList(BulkLicense.CREATOR).orEmpty(),
                parcel.readInt(),
                parcel.readInt()
            )

            override fun newArray(size: Int): Array<BulkDeal?> = arrayOfNulls(size)
        }
    }
}
