/*
 * Bundles matching, label, drawable, state and number-format roles into one parcelable, selectable
 * search filter.
 */
package com.galvoto.models.interfaces.presentation

import android.content.Context
import android.os.Parcelable
import com.galvoto.global.interfaces.LabelPresentation
import com.galvoto.global.interfaces.NumberFormatPresentation

interface FilterSearchInterface : Parcelable, MatchFilter, LabelPresentation,
    DrawablePresentation, StatePresentation, NumberFormatPresentation {
    var isSelected: Boolean

    /**
     * Returns an empty string unless an implementation overrides it.
     */
    override fun getNumberValue(context: Context?): String {
        return ""
    }
}
