/*
 * Describes the state of a collaboration and supplies its label, icons, colour and badge for
 * display, plus a parcel form and a filter match. Each presentation property is a when over the
 * four constants, and the same label string backs both getLabel and getNumberValue.
 */
package com.galvoto.collaborations.models.enums

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.galvoto.collaborations.R
import com.galvoto.global.extensions.idToString
import com.galvoto.global.interfaces.LabelPresentation
import com.galvoto.global.interfaces.NumberFormatPresentation
import com.galvoto.models.enums.BadgeState
import com.galvoto.models.enums.DataState
import com.galvoto.models.interfaces.presentation.DrawablePresentation
import com.galvoto.models.interfaces.presentation.MatchFilter
import com.galvoto.models.interfaces.presentation.StatePresentation

/**
 * value is the status string, which differs from the constant name only for DECLINED, whose value
 * is REJECTED.
 */
enum class CollaborationStatus(val value: String) : Parcelable, LabelPresentation,
    DrawablePresentation,
    StatePresentation,
    MatchFilter,
    NumberFormatPresentation {
    ACTIVE("ACTIVE"),
    INVITED("INVITED"),
    DECLINED("REJECTED"),
    ARCHIVED("ARCHIVED");

    /**
     * Null for every constant; badge icons come from the separate properties below.
     */
    override val drawableRes: Int? = null

    override fun getLabel(context: Context): String? {
        return this.statusRes.idToString(context)
    }

    override fun getNumberValue(context: Context): String? {
        return statusRes.idToString(context)
    }

    /**
     * Returns a new empty map on each call, so no per-state data is kept.
     */
    override fun getStates() = mutableMapOf<String, DataState>()

    override fun describeContents() = 0

    /**
     * Writes name, not value, so a parceled DECLINED is read back through valueOf as DECLINED.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run { writeString(name) }

    val statusRes: Int
        get() = when (this) {
            ACTIVE -> R.string.lb_active
            INVITED -> R.string.lb_invited
            DECLINED -> R.string.lb_declined
            ARCHIVED -> R.string.lb_archived
        }

    val collaboratorStateBadge: Int
        get() = when (this) {
            ACTIVE -> R.drawable.ic_check_line_24
            INVITED -> R.drawable.ic_clock_01_solid_24
            DECLINED -> R.drawable.ic_blocked_line_24
            ARCHIVED -> R.drawable.ic_archive_line_24
        }

    /**
     * ACTIVE and INVITED share the same check icon; ARCHIVED gets null.
     */
    val collaborationDetailsBadge: Int?
        get() = when (this) {
            ACTIVE -> R.drawable.ic_check_circle_solid_24
            INVITED -> R.drawable.ic_check_circle_solid_24
            DECLINED -> R.drawable.ic_close_circle_solid_24
            else -> null
        }

    val collaborationDetailsBadgeColor: Int
        get() = when (this) {
            ACTIVE -> R.color.appPositiveColor
            DECLINED -> R.color.appNegativeColor
            else -> R.color.appSecondaryColor
        }

    val badgeStatus: BadgeState
        get() = when (this) {
            ACTIVE -> BadgeState.POSITIVE
            INVITED -> BadgeState.ACTIVE
            DECLINED -> BadgeState.NEGATIVE
            ARCHIVED -> BadgeState.NEUTRAL
        }

    companion object CREATOR : Parcelable.Creator<CollaborationStatus> {
        override fun createFromParcel(parcel: Parcel): CollaborationStatus {
            // A null string throws from the non-null assertion and an unknown name makes valueOf
            // throw.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CollaborationStatus?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Matches only when the constraint is this same constant; any other object, including its
     * value string, gives false.
     */
    override fun filter(constraint: Any) = constraint == this
}
