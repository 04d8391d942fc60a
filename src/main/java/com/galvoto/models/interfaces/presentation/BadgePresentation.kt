package com.galvoto.models.interfaces.presentation

import android.content.Context
import androidx.annotation.DrawableRes
import com.galvoto.models.enums.BadgeState

/**
 * Something shown with a badge: its state (null: no badge), its icon and its text.
 */
interface BadgePresentation {
    val badgeState: BadgeState?

    @get:DrawableRes
    val badgeIcon: Int?
        get() = null

    fun getDescription(context: Context?): String?
}
