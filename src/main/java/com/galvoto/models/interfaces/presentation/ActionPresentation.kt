package com.galvoto.models.interfaces.presentation

import android.content.Context

/**
 * Something with one action: what tapping it does and the action's title.
 */
interface ActionPresentation {
    val action: (() -> Unit)?

    fun getActionTitle(context: Context): String?
}
