package com.galvoto.models.interfaces

import android.content.Context
import androidx.annotation.DrawableRes
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.models.interfaces.presentation.FilterActionPresentation

/**
 * A list header that stays on top while the list scrolls: a title with a subtitle, a filter
 * action (with the number of filters applied) and an optional text action with its icons.
 */
interface StickyHeaderInterface : FilterActionPresentation, Identifiable {
    fun getTitle(context: Context): String?

    fun getSubtitle(context: Context): String?

    fun setTitle(titleRes: Int?)

    fun setTitle(title: String?)

    fun setSubtitle(subtitleRes: Int?)

    fun setSubtitle(subtitle: String?)

    fun setActionTitle(actionTitle: String?)

    fun setActionTitle(actionTitleRes: Int?)

    @get:DrawableRes
    val textEndIconDrawable: Int?

    @get:DrawableRes
    val endIconDrawable: Int?

    val textAction: (() -> Unit)?
}
