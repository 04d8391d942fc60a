package com.galvoto.models.notifications

import android.os.Parcel
import android.os.Parcelable

/**
 * One channel (push, email...) of a notification setting and whether it is on; label is the
 * server's text for it, when it sends one.
 */
data class SettingsNotification(
    val channel: ChannelType,
    var enabled: Boolean,
    val label: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(channel.name)
        dest.writeInt(if (enabled) 1 else 0)
        dest.writeString(label)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SettingsNotification> {
            override fun createFromParcel(source: Parcel): SettingsNotification = SettingsNotification(
                channel = ChannelType.valueOf(source.readString()!!),
                enabled = source.readInt() == 1,
                label = source.readString()
            )

            override fun newArray(size: Int): Array<SettingsNotification?> = arrayOfNulls(size)
        }
    }
}
