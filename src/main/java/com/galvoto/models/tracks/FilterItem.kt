package com.galvoto.models.tracks

import android.content.Context
import androidx.annotation.StringRes

/**
 * One option of an old-style filter group (sort order, feed type, genre, mood...). It reads as
 * titleRes (or title), as shortNameResId (or subtitle) where space is short, and sends tag (or
 * value) to the request; resTitleMenu is the menu's title while this option is chosen.
 * Subclasses built from API data override the labels and the tag.
 */
open class FilterItem(
    @StringRes val titleRes: Int = 0,
    tag: String? = null,
    @StringRes val shortNameResId: Int? = null,
    @StringRes val resTitleMenu: Int? = null
) {
    private val tagValue: String? = tag

    var title: String? = null
    var value: String? = null
    var subtitle: String? = null

    /**
     * An option named by text (genres, moods): value is what the request sends.
     */
    constructor(title: String, value: String?, subtitle: String?) : this() {
        this.title = title
        this.value = value
        this.subtitle = subtitle
    }

    open fun label(context: Context): String =
        title ?: if (titleRes != 0) context.getString(titleRes) else ""

    open fun shortLabel(context: Context): String =
        shortNameResId?.let { context.getString(it) } ?: subtitle ?: label(context)

    open fun tag(): String? = tagValue ?: value
}
