/*
 * Fetches playlist search results and keeps pagination state for a StoreCallbacks consumer;
 * getPlaylists maps the playlist hits in the search response into PlaylistSearch objects.
 */
package com.galvoto.search.store

import com.galvoto.api.app.Pagination
import com.galvoto.api.search.models.SearchRequests
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.models.interfaces.StoreCallbacks
import com.galvoto.search.models.PlaylistSearch
import io.reactivex.Single

/** Store for playlists*/
class PlaylistSearchStore<A: Identifiable> (
    override val params: SearchRequests.Params? = null) : StoreCallbacks<A, SearchRequests.Params> {
    override var pagination: Pagination? = null
    override fun clearPagination() {
        pagination = null
    }

    /**
     * Yields null when playlists or hits is absent, and mapNotNull drops any hit that initWithSafe
     * cannot parse.
     */
    fun getPlaylists(params: SearchRequests.Params): Single<List<PlaylistSearch>?> = SearchRequests.search(params).map {
        it.results.playlists?.hits?.mapNotNull {
            PlaylistSearch.initWithSafe(it)
        }
    }
}
