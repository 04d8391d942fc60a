/*
 * Lists five collaborator kinds and passes them through a Parcel as the constant name; reading
 * back with valueOf throws if the string is null or not one of these names.
 */
package com.galvoto.collaborations.models.enums

import android.os.Parcel
import android.os.Parcelable

enum class CollaboratorType : Parcelable {
    DISTRIBUTION_SIMPLE,
    DISTRIBUTION_ROLE,
    DISTRIBUTION_ROLE_PERCENTAGE,
    PUBLISHING_WRITER,
    COMPLETE;

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run { writeString(name) }

    companion object CREATOR : Parcelable.Creator<CollaboratorType> {
        override fun createFromParcel(parcel: Parcel): CollaboratorType {
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CollaboratorType?> {
            return arrayOfNulls(size)
        }
    }
}
