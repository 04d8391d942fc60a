/*
 * Pages a playlist's tracks into a player queue: it starts with the playables already loaded, and
 * as playback nears the end of the content, loadMore fetches the next page from the playlist API,
 * appends it and notifies the player callbacks. The request lambda and params are built once, at
 * construction, and the mutable pointer inside params carries the paging offset from one call to
 * the next. A failed fetch sets hasMore from the error, so only a 404 stops paging.
 */
package com.galvoto.mobile.queues

import android.util.Log

import com.galvoto.api.app.enums.TrackFields
import com.galvoto.api.playlists.PlaylistsRequests
import com.galvoto.global.exceptions.GalvoToException
import com.galvoto.mobile.feed.models.Playlist
import com.galvoto.mobile.feed.models.Track
import com.galvoto.models.player.Playable
import com.galvoto.models.player.Queue

import nl.komponents.kovenant.Promise
import nl.komponents.kovenant.functional.map

class PlaylistQueue(
    playlist: Playlist,
    selectedPlayable: Playable,
    playableContent: List<Playable>
) : Queue(
    playlist.queueId,
    selectedPlayable,
    playableContent
) {

    companion object {
        private const val TAG = "TRACKS_QUEUE"
    }

    /**
     * Turns each fetched API record into a Track and drops every record for which Track.initWith
     * returns null, so a page may hold fewer tracks than the server sent.
     */
    private var request: ((PlaylistsRequests.Params) -> Promise<List<Track>, Exception>)? =
        {
            PlaylistsRequests.getPlaylistTracks(it).map { trackApis ->
                trackApis.mapNotNull { api ->
                    Track.initWith(
                        api
                    )
                }
            }
        }

    private var params: PlaylistsRequests.Params? = PlaylistsRequests.Params.build {
        id = playlist.idV2.toString()
        fields = listOf(
            PlaylistsRequests.PlaylistFields.DETAILS,
            PlaylistsRequests.PlaylistFields.ITEMS
        )
        itemFields = listOf(
            TrackFields.DETAILS,
            TrackFields.LICENSES,
            TrackFields.STATS
        )
        limit = 20
        // The offset starts after the playables passed in, so with 12 preloaded the first fetch
        // asks for items from 12 on.
        pointer = playableContent.size
    }

    override fun loadMore(currentIndex: Int) {
        if (request == null || params == null) return
        val request = request ?: return
        val params = params ?: return

        when {
            // Fetches only when the current index is one of the last two; with 20 items, index 18
            // or 19 triggers a fetch and index 17 does not.
            content.size - 2 == currentIndex || content.size - 1 == currentIndex -> {
                request(
                    params
                ).success {
                    Log.d(TAG, "Success: ${it.size}")
                    // Advances by the fixed limit of 20 whatever the page size, so a short page
                    // still moves the offset from 20 to 40.
                    params.pointer += 20
                    // An empty page marks the end of the playlist.
                    hasMore = it.isNotEmpty()
                    val currentItems = addNewItems(it)
                    this.musicPlayerCallbacks?.loadNewItems(id, currentItems)
                }
                    .fail { error ->
                        Log.e(TAG, "Error " + error.message)

                        // Only a 404 wrapped in GalvoToException ends paging; any other failure
                        // leaves hasMore true so a later call can retry.
                        hasMore = (error.cause as? GalvoToException)?.code != 404
                    }
            }
        }

    }
}
