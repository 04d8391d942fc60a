/*
 * Styles a text view as a badge, taking the tinted background, the text color and the icon tint
 * from a BadgeState. The string and resource overloads of setBadge always uppercase the title. The
 * BadgeTextViewData overload can keep the original case and also sets the leading icon through
 * setBadgeIcon.
 */
package com.galvoto.views.components

import android.content.Context
import android.util.AttributeSet
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.tintColor
import com.galvoto.models.enums.BadgeState
import com.galvoto.models.views.BadgeTextViewData
import com.galvoto.views.R
import com.galvoto.views.components.basic.GalvoToTextView
import java.util.Locale

class BadgeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    GalvoToTextView(context, attrs) {

    fun setBadge(title: String?, badgeState: BadgeState) {
        this.background =
            R.drawable.tv_background_badge.idToDrawable(context)
                ?.tintColor(context, badgeState.backgroundColor)

        // Uppercasing follows the device's default locale, so the result can differ between
        // locales. A null title leaves the text null.
        this.text = title?.uppercase(Locale.getDefault())
        this.setTextColor(badgeState.titleColor.idToColor(context))
    }

    /**
     * A null titleRes still applies the background and text color, with null text.
     */
    fun setBadge(titleRes: Int?, badgeState: BadgeState) {
        val title = titleRes?.idToString(context)
        setBadge(title, badgeState)
    }

    /**
     * The padding is set even when no icon is given. A null drawable clears any start icon, which
     * sits left in LTR and right in RTL.
     */
    fun setBadgeIcon(drawableBadgeIcon: Int?, state: BadgeState) {
        this.compoundDrawablePadding =
            R.dimen.drawableFullBadgeDrawablePadding.idToDimen(context)

        val drawable = drawableBadgeIcon?.let {
            // Tinted with the title color so the icon matches the text.
            it.idToDrawable(context)?.tintColor(state.titleColor.idToColor(context))
        }

        this.setCompoundDrawablesRelativeWithIntrinsicBounds(
            drawable,
            null,
            null,
            null
        )
    }

    fun setBadge(
        badgeTextViewData: BadgeTextViewData,
        isAllCaps : Boolean? = true
    ) {
        this.background =
            R.drawable.tv_background_badge.idToDrawable(context)
                ?.tintColor(context, badgeTextViewData.badgeState.backgroundColor)

        val basic = badgeTextViewData.label.getLabelBasic(context)

        // Only true uppercases; false or null keep the label's case.
        this.text =  if (isAllCaps==true){
            basic?.uppercase(Locale.getDefault())
        } else {
            basic
        }

        this.setTextColor(badgeTextViewData.badgeState.titleColor.idToColor(context))
        // Always called, so a label without drawableIcon clears an icon left by an earlier badge.
        this.setBadgeIcon(badgeTextViewData.label.drawableIcon, badgeTextViewData.badgeState)
    }
}
