package com.galvoto.models.interfaces.presentation

import android.content.Context

/**
 * Something shown as a title with a subtitle under it; either may be absent.
 */
interface TextsPresentation {
    fun getTitle(context: Context?): String?

    fun getSubtitle(context: Context?): String?
}
