/*
 * Converts an arbitrary search hit into an AlbumSearch when it is an AlbumAPI, otherwise returns
 * null.
 */
package com.galvoto.search

import com.galvoto.api.albums.models.AlbumAPI
import com.galvoto.search.models.AlbumSearch

internal object AlbumSearchMapper : (Any) -> AlbumSearch? {
    override fun invoke(it: Any): AlbumSearch? {
        return if (it is AlbumAPI) AlbumSearch.initWithSafe(it) else null
    }
}
