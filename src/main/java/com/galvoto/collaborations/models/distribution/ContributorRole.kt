package com.galvoto.collaborations.models.distribution

import android.os.Parcel
import android.os.Parcelable

/**
 * The role an additional artist plays on a distributed release (e.g. producer, remixer), as the
 * distribution service lists them: its id and display name.
 */
class ContributorRole(val id: String?, val name: String?) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ContributorRole> {
            override fun createFromParcel(source: Parcel) = ContributorRole(source.readString(), source.readString())

            override fun newArray(size: Int) = arrayOfNulls<ContributorRole>(size)
        }
    }
}
