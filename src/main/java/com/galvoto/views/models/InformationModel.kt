/*
 * Describes an informational message of one of four kinds, with its title and subtitle given as
 * text or as a string resource, plus optional primary and secondary action resource ids. The
 * nested Type maps each kind to its colors, icon and card background, and resolves the colors
 * through a Context. The title and subtitle are read through getTitle and getSubtitle, which also
 * need a Context to resolve resource ids.
 */
package com.galvoto.views.models

import android.content.Context
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToString
import com.galvoto.views.R

/**
 * The subtitle fields are private, so callers can only read them through getSubtitle.
 * displayOnSheet is nullable but defaults to false.
 */
class InformationModel(var type: Type, var titleResId: Int? = null, var titleText: String? = null,
                       private var subtitleResId: Int? = null, private var subtitleText: String? = null, var primaryActionResId: Int? = null,
                       var secondaryActionResId: Int? = null, var displayOnSheet: Boolean? = false) {

    enum class Type {
        INFORMATION, ERROR, WARNING, SUCCESS;

        /**
         * Each kind picks from one family of color resources: getColor takes the loud shade,
         * getIconTintColor the plain shade and getBackgroundColor the silent background shade. For
         * example, ERROR gives appNegativeLoudColor, appNegativeColor and
         * appNegativeSilentBackgroundColor.
         */
        fun getColor(context: Context) = when (this) {
            // Default colors
            INFORMATION -> {
                R.color.appInteractiveLoudColor.idToColor(context)
            }
            ERROR -> {
                R.color.appNegativeLoudColor.idToColor(context)
            }
            WARNING -> {
                R.color.appWarningLoudColor.idToColor(context)
            }
            SUCCESS -> {
                R.color.appPositiveLoudColor.idToColor(context)
            }
        }

        fun getIconTintColor(context: Context) = when (this) {
            // Default colors
            INFORMATION -> {
                R.color.appInteractiveColor.idToColor(context)
            }
            ERROR -> {
                R.color.appNegativeColor.idToColor(context)
            }
            WARNING -> {
                R.color.appWarningColor.idToColor(context)
            }
            SUCCESS -> {
                R.color.appPositiveColor.idToColor(context)
            }
        }

        fun getBackgroundColor(context: Context) = when (this) {
            // Default colors
            INFORMATION -> {
                R.color.appInteractiveSilentBackgroundColor.idToColor(context)
            }
            ERROR -> {
                R.color.appNegativeSilentBackgroundColor.idToColor(context)
            }
            WARNING -> {
                R.color.appWarningSilentBackgroundColor.idToColor(context)
            }
            SUCCESS -> {
                R.color.appPositiveSilentBackgroundColor.idToColor(context)
            }
        }

        /**
         * Returns a raw drawable resource id and not a resolved value, so unlike the colors it
         * needs no Context.
         */
        val iconDrawable get() = when (this){
            INFORMATION -> R.drawable.ic_info_solid_24
            ERROR -> R.drawable.ic_close_circle_solid_24
            WARNING -> R.drawable.ic_alert_solid_24
            SUCCESS -> R.drawable.ic_check_circle_solid_24
        }

        val backgroundRes get() = when (this){
            INFORMATION -> R.drawable.bg_card_information
            ERROR -> R.drawable.bg_card_error
            WARNING -> R.drawable.bg_card_warning
            SUCCESS -> R.drawable.bg_card_success
        }
    }

    /**
     * The subtitle is resolved in this order: subtitleText first, then subtitleResId looked up
     * through the Context, and an empty string if both are null, so the result is never null. For
     * example, a null text with a resource id set returns that resource's string.
     */
    fun getSubtitle(context: Context): String {
        var localStringFormat = subtitleText
        if (localStringFormat == null) {
            localStringFormat = subtitleResId?.idToString(context)
            if (localStringFormat == null) {
                localStringFormat = ""
            }
        }
        return localStringFormat
    }

    /**
     * Uses the same fallback order as getSubtitle, applied to titleText and titleResId.
     */
    fun getTitle(context: Context): String {
        var localStringFormat = titleText
        if (localStringFormat == null) {
            localStringFormat = titleResId?.idToString(context)
            if (localStringFormat == null) {
                localStringFormat = ""
            }
        }
        return localStringFormat
    }
}
