/*
 * Converts a search hit into a TrackSearch when it is a TrackAPI, otherwise returns null.
 */
package com.galvoto.search

import com.galvoto.api.models.TrackAPI
import com.galvoto.search.models.TrackSearch

internal object TrackSearchMapper : (Any) -> TrackSearch? {
    override fun invoke(it: Any): TrackSearch? {
        return if (it is TrackAPI) TrackSearch.initWithSafe(it) else null
    }
}
