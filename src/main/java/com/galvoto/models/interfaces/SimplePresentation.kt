package com.galvoto.models.interfaces

import android.content.Context
import com.galvoto.models.images.Avatar
import me.gujun.android.span.Span
import me.gujun.android.span.span

interface SimplePresentation {
    // Try to keep just one image, I mean in some kind
    // of type of item
    fun getImageToPresent(): Avatar
    fun getTitleToPresent(context: Context): String
    fun getPlaceholderRes(): Int?

    fun getSpecialTitleToPresent(context: Context): Span = span { }

    /**
     * Defaults to false; implementations override it to ask for an oval image.
     */
    val isFormatOval: Boolean
        get() = false

    val aspectRatio: String
}
