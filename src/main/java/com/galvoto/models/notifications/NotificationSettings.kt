/*
 * Describes one notification category's per-channel settings, builds a summary label from the
 * enabled channels, and parcels itself. The parcel holds description, label, a presence flag with
 * the type name, then a count followed by each SettingsNotification. createFromParcel reads the
 * same sequence, so both methods must change together.
 */
package com.galvoto.models.notifications

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.galvoto.global.extensions.idToString
import com.galvoto.models.R

class NotificationSettings(
    val description: String?,
    val label: String?,
    val notificationSettingsType: NotificationSettingsType?,
    val settings: List<SettingsNotification>
) : Parcelable {

    /**
     * Joins the labels of enabled channels in descending channel order, which for ChannelType
     * ordinals puts PUSH before EMAIL. With both enabled the result is the PUSH label, ", ", then
     * the EMAIL label. With none enabled it is the turned-off label.
     */
    fun getChannelLabel(context: Context): String {
        val hasDesiredSettings = settings.any { it.enabled }
        return if (hasDesiredSettings && settings.isNotEmpty()) {
            settings
                .filter { it.enabled }
                .sortedByDescending { it.channel }
                .joinToString(separator = ", ") { it.channel.getChannelLabel(context) }
        } else {
            R.string.lb_turned_off.idToString(context)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(label)
        notificationSettingsType?.apply {
            parcel.writeInt(1)
            parcel.writeString(name)
        } ?: parcel.writeInt(0)
        // The count prefix tells the reader how many entries to read back.
        parcel.writeInt(settings.size)
        settings.forEach { it.writeToParcel(parcel, flags) }
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationSettings> = Creator()
    }

    class Creator : Parcelable.Creator<NotificationSettings> {
        override fun createFromParcel(parcel: Parcel): NotificationSettings {
            return NotificationSettings(
                description = parcel.readString(),
                label = parcel.readString(),
                notificationSettingsType = if (parcel.readInt() == 0) null else NotificationSettingsType.valueOf(
                    parcel.readString()!!
                ),
                settings = (1..parcel.readInt()).map {
                    // Reads exactly the written count; for a count of 0 the range 1..0 is empty,
                    // so the list comes back empty.
                    SettingsNotification.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<NotificationSettings?> = arrayOfNulls(size)

    }

}
