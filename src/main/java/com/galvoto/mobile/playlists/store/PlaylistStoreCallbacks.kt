/*
 * Declares the playlist store contract, combining test hooks and the generic Playlist store with a
 * call returning up to size featured playlists once.
 */
package com.galvoto.mobile.playlists.store

import com.galvoto.global.testing.TestingStoreCallbacks
import com.galvoto.marketplaceapi.playlist.PlaylistRequestsApollo
import com.galvoto.mobile.feed.models.Playlist
import com.galvoto.models.interfaces.StoreCallbacks

import io.reactivex.rxjava3.core.Single

interface PlaylistStoreCallbacks: TestingStoreCallbacks, StoreCallbacks<Playlist, PlaylistRequestsApollo.Params> {
    fun getFeaturedPlaylist(size: Int): Single<List<Playlist>>
}
