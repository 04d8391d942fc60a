/*
 * Defines the three writer roles a collaborator can have, each with a display string resource, and
 * offers them as selectable options. Parcelling stores only the constant name and restores it with
 * valueOf, so constant names must stay stable across parcel writes and reads.
 */
package com.galvoto.collaborations.models.enums

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.galvoto.collaborations.R
import com.galvoto.global.extensions.idToString
import com.galvoto.models.Selectable

enum class WriterRole : Parcelable {

    AUTHOR,
    COMPOSER,
    COMPOSER_AND_AUTHOR;

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WriterRole> = Creator()

        /**
         * Options follow declaration order. A new constant must be added here by hand, while the
         * compiler forces it into the exhaustive when in titleRes.
         */
        val availableRoles = listOf(
            Selectable(AUTHOR, titleRes = AUTHOR.titleRes),
            Selectable(COMPOSER, titleRes = COMPOSER.titleRes),
            Selectable(COMPOSER_AND_AUTHOR, titleRes = COMPOSER_AND_AUTHOR.titleRes)
        )
    }

    @get:StringRes
    val titleRes get() = when (this) {
        AUTHOR -> R.string.lb_songwriter_lyrics
        COMPOSER -> R.string.lb_composer_producer
        COMPOSER_AND_AUTHOR -> R.string.lb_both
    }

    /**
     * Turns titleRes into displayable text by passing the given Context to the idToString
     * extension.
     */
    fun getWriterRoleLabel(context: Context) = titleRes.idToString(context)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    class Creator : Parcelable.Creator<WriterRole> {
        override fun createFromParcel(parcel: Parcel): WriterRole {
            // This throws on an unknown or null name, in the same way PrimaryDistribution's
            // Creator does.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<WriterRole?> {
            return arrayOfNulls(size)
        }
    }
}
