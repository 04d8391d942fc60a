/*
 * Carries the status of three account features, beatId, distribution and publishing, each
 * nullable, across Android components as a Parcelable.
 */
package com.galvoto.models.auth

import android.os.Parcel
import android.os.Parcelable

class Feature(
    var beatId: FeatureStatus?,
    var distribution: FeatureStatus?,
    var publishing: FeatureStatus?
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Each field is written as a flag and then, if present, its constant name, in the fixed order
     * beatId, distribution, publishing; e.g. (COMPLETE, null, TERMINATED) writes 1, "COMPLETE", 0,
     * 1, "TERMINATED".
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (beatId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(beatId!!.name)
        }
        if (distribution == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(distribution!!.name)
        }
        if (publishing == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(publishing!!.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Feature> {
            override fun createFromParcel(parcel: Parcel): Feature {
                // Reads in the same order as writeToParcel, relying on left-to-right argument
                // evaluation; reordering either side would shift every later field.
                return Feature(
                    if (parcel.readInt() == 0) null else FeatureStatus.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else FeatureStatus.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else FeatureStatus.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<Feature?> = arrayOfNulls(size)
        }
    }
}
