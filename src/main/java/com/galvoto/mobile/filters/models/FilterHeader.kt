/*
 * Extends Filter with one fixed title string and no behavior.
 */
package com.galvoto.mobile.filters.models

import com.galvoto.models.tracks.Filter

class FilterHeader(
    val title: String
) : Filter()
