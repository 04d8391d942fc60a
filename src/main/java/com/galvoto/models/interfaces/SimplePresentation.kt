package com.galvoto.models.interfaces

import android.content.Context
import androidx.annotation.DrawableRes
import me.gujun.android.span.Span
import me.gujun.android.span.span

/**
 * An item shown with one picture and a title (getImageToPresent, getTitleToPresent), its
 * placeholder, crop ratio and shape, and optionally a styled title.
 */
interface SimplePresentation : SimplePresentationBase {

    @get:DrawableRes
    val placeholderRes: Int?

    fun getSpecialTitleToPresent(context: Context): Span = span { }

    val isFormatOval: Boolean
        get() = false

    val aspectRatio: String
}
