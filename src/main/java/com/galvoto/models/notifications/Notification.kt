/*
 * Holds one notification's data and writes it to and reads it back from a Parcel. writeToParcel
 * and Creator.createFromParcel must keep the same field order: id, type name, message, date,
 * consumed flag, an item presence flag with the item, then sender.
 */
package com.galvoto.models.notifications

import android.os.Parcel
import android.os.Parcelable
import com.galvoto.api.app.enums.ActionType
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.models.Musician
import java.util.Date

class Notification(
    val id: String,
    val type: ActionType,
    val message: String,
    val dateString: Date,
    var isConsumed: Boolean,
    val itemId: ItemNotificationType?,
    val sender: Musician?
) : Parcelable, Identifiable {
    /**
     * Derived from the id string's hash, so two different ids can share an identifier.
     */
    override val identifier: Int
        get() = id.hashCode()

    val date: Date
        get() = dateString

    val localDate: Long
        get() = date.time

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The 1 or 0 written before itemId tells the reader whether an item follows; without it the
     * reader would take the sender's data for the item.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type.name)
        parcel.writeString(message)
        parcel.writeSerializable(dateString)
        parcel.writeInt(if (isConsumed) 1 else 0)
        itemId?.apply {
            parcel.writeInt(1)
            writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeParcelable(sender, flags)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Notification> = Creator()
    }

    class Creator : Parcelable.Creator<Notification> {
        override fun createFromParcel(parcel: Parcel): Notification {
            // ActionType.valueOf throws IllegalArgumentException if the stored name is not one of
            // its constants.
            return Notification(
                id = parcel.readString()!!,
                type = ActionType.valueOf(parcel.readString()!!),
                message = parcel.readString()!!,
                dateString = parcel.readSerializable() as Date,
                isConsumed = parcel.readInt() != 0,
                itemId = if (parcel.readInt() == 0) null else ItemNotificationType.CREATOR.createFromParcel(
                    parcel
                ),
                sender = parcel.readParcelable(Notification::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<Notification?> = arrayOfNulls(size)

    }

}
