/*
 * Adapts optional names into a filter item: a missing name resource becomes 0, and plain strings
 * become the title and subtitle.
 */
package com.galvoto.mobile.filters.models

import com.galvoto.models.tracks.FilterItem

class Bpm(
    resName: Int? = null,
    strName: String? = null,
    tag: String? = null,
    shortNameResId: Int? = null,
    shortName: String? = null,
) :
    FilterItem(resName ?: 0, tag, shortNameResId) {
    init {
        title = strName
        subtitle = shortName
    }
}
