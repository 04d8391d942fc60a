/*
 * Carries a notification's target item across Android parcels. writeToParcel writes the kind's
 * enum name and then the id, and CREATOR reads them back in that same order, so the two methods
 * must change together.
 */
package com.galvoto.models.notifications

import android.os.Parcel
import android.os.Parcelable
import com.galvoto.api.app.enums.ItemNotificationTypeId

/**
 * The item a notification is about: its kind and its id.
 */
class ItemNotificationType(val type: ItemNotificationTypeId, val id: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // CREATOR turns this name back with valueOf, which throws for a null name or one that is
        // no longer an ItemNotificationTypeId constant.
        parcel.writeString(type.name)
        parcel.writeString(id)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ItemNotificationType> {
            override fun createFromParcel(parcel: Parcel) =
                ItemNotificationType(ItemNotificationTypeId.valueOf(parcel.readString()!!), parcel.readString()!!)

            override fun newArray(size: Int): Array<ItemNotificationType?> = arrayOfNulls(size)
        }
    }
}
