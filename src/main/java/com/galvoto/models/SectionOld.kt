package com.galvoto.models

import androidx.annotation.StringRes

/**
 * A section title in a list: a string resource (titleRes) or a text (title), with an optional
 * number in front (num, e.g. "1.").
 */
data class SectionOld(
    @StringRes val titleRes: Int? = null,
    val title: String? = null,
    val num: String? = null
)
