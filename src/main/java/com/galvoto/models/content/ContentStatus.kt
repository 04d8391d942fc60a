/*
 * Describes the publication state of content. It supplies a label, a badge state, a badge icon and
 * filter matching. Instances are parcelled by constant name and read back through `Creator`.
 */
package com.galvoto.models.content

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.galvoto.global.extensions.idToString
import com.galvoto.global.interfaces.LabelPresentation
import com.galvoto.global.interfaces.NumberFormatPresentation
import com.galvoto.models.R
import com.galvoto.models.enums.BadgeState
import com.galvoto.models.enums.DataState
import com.galvoto.models.interfaces.presentation.DrawablePresentation
import com.galvoto.models.interfaces.presentation.MatchFilter
import com.galvoto.models.interfaces.presentation.StatePresentation

enum class ContentStatus: Parcelable, MatchFilter, LabelPresentation, DrawablePresentation, StatePresentation, NumberFormatPresentation {
    PUBLISHED, SCHEDULED, DRAFT, PENDING, UNKNOWN;

    /**
     * No constant has a drawable here; badge icons come from `getBadgeIcon` instead.
     */
    override val drawableRes: Int? = null

    override fun getLabel(context: Context): String? {
        return labelRes?.idToString(context)
    }

    /**
     * DRAFT is checked before `isFeatured`, so a featured draft stays NEUTRAL, while a featured
     * PUBLISHED, SCHEDULED, PENDING or UNKNOWN gives WARNING.
     */
    fun getBadgeState(isFeatured: Boolean = false): BadgeState {
        return if (this == DRAFT) BadgeState.NEUTRAL
        else if (isFeatured) BadgeState.WARNING
        else if (this == PUBLISHED) BadgeState.POSITIVE
        else if (this == SCHEDULED) BadgeState.NEUTRAL
        else BadgeState.NEUTRAL
    }

    /**
     * This uses the same order as `getBadgeState`. PENDING and UNKNOWN that are not featured fall
     * through to the same edit icon as DRAFT.
     */
    fun getBadgeIcon(isFeatured: Boolean = false): Int {
        return if (this == DRAFT) R.drawable.ic_edit_02_solid_24
        else if (isFeatured) R.drawable.ic_star_solid_24
        else if (this == PUBLISHED) R.drawable.ic_check_circle_line_24
        else if (this == SCHEDULED) R.drawable.ic_archive_solid_24
        else R.drawable.ic_edit_02_solid_24
    }

    fun getBadgeLabel(isFeatured: Boolean = false): Int {
        // `getLabelRes` returns a resource for every constant, so the assertion is never null
        // here.
        return if (isFeatured) R.string.lb_feature else labelRes!!
    }

    override fun getNumberValue(context: Context): String {
        // The number presentation is simply the label, or empty when there is none.
        return getLabel(context) ?: ""
    }

    override fun filter(constraint: Any): Boolean {
        // Matches only when the constraint is this very constant; a name string does not match.
        return constraint == this
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only the constant name is written. `valueOf` in `createFromParcel` throws if that name
        // no longer matches a constant.
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentStatus> = Creator()

        /**
         * Only `lb_published` and `lb_scheduled` are recognised; any other id, including
         * `lb_future_release`, yields DRAFT.
         */
        fun initWith(stringRes: Int): ContentStatus {
            return if (stringRes == R.string.lb_published) PUBLISHED
            else if (stringRes == R.string.lb_scheduled) SCHEDULED
            else DRAFT
        }
    }

    class Creator : Parcelable.Creator<ContentStatus> {
        override fun createFromParcel(parcel: Parcel): ContentStatus {
            return ContentStatus.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ContentStatus?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * PENDING, UNKNOWN and DRAFT all share the draft label.
     */
    override fun getLabelRes(): Int? {
            return when (this) {
                PUBLISHED -> {
                    R.string.lb_published
                }
                SCHEDULED -> {
                    R.string.lb_future_release
                }
                else -> {
                    R.string.lb_draft
                }
            }
        }

    /**
     * Returns a new empty map on each call.
     */
    override fun getStates(): Map<String, DataState> = mutableMapOf()

    /**
     * The feature option is offered only for PUBLISHED.
     */
    val isToShowFeatureOption: Boolean
        get() {
            return this == PUBLISHED
        }

    val isToShowShareOption: Boolean
        get() {
            return this == PUBLISHED
        }
}
