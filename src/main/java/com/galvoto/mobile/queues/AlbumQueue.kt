/*
 * A Queue for an album that pages in more tracks as playback nears its end. The request function
 * and paging params are built once, at construction. loadMore runs the request when the current
 * index is on one of the last two items. On success it advances the pointer, appends the tracks
 * through addNewItems and passes them to musicPlayerCallbacks.
 */
package com.galvoto.mobile.queues

import android.util.Log

import com.galvoto.api.albums.AlbumsRequestsV2
import com.galvoto.api.app.enums.TrackFields
import com.galvoto.global.exceptions.GalvoToException
import com.galvoto.mobile.feed.models.Album
import com.galvoto.mobile.feed.models.Track
import com.galvoto.models.player.Playable
import com.galvoto.models.player.Queue

import nl.komponents.kovenant.Promise
import nl.komponents.kovenant.functional.map

class AlbumQueue(album: Album, selectedPlayable: Playable, playableContent: List<Playable>)
    : Queue(album.queueId, selectedPlayable, playableContent){

    companion object{
        private const val TAG = "ALBUM_QUEUE"
    }

    private var request: ((AlbumsRequestsV2.SingleParams)-> Promise<List<Track>, Exception>)? =
        {
            AlbumsRequestsV2.getAlbumTracks(it).map {
                // A null response becomes an empty list, and tracks for which initWith returns
                // null are dropped, so a page can hold fewer than 20.
                it?.mapNotNull { trackAPI -> Track.initWith(trackAPI) } ?: emptyList()
            }
        }
    
    /**
     * The pointer starts after the content already given. With 12 initial items, the first request
     * asks for 20 tracks from offset 12.
     */
    private var params: AlbumsRequestsV2.SingleParams? = AlbumsRequestsV2.SingleParams.build {
            this.id = album.idV2
            this.fields = listOf(AlbumsRequestsV2.AlbumFields.TRACKS)
            this.trackFields = listOf(TrackFields.DETAILS, TrackFields.LICENSES, TrackFields.STATS)
            this.pointer = playableContent.size
            this.limit = 20
        }

    override fun loadMore(currentIndex: Int) {
        val request = this.request ?: return
        val params = this.params ?: return
        // With 10 items, a request fires only at index 8 or 9.
        if(content.size - 2 == currentIndex || content.size - 1 == currentIndex){
            request(params)
                .success { tracks ->
                    Log.d(TAG, "Success: ${tracks.size}")
                    // The pointer moves by the fixed limit, not by tracks.size, so dropped tracks
                    // do not shift the next offset. Example: 12 becomes 32.
                    params.pointer += 20
                    // An empty page is taken as the end of the album.
                    hasMore = tracks.isNotEmpty()
                    val newItems = addNewItems(tracks)
                    musicPlayerCallbacks?.loadNewItems(id, newItems)
                }
                .fail { e ->
                    Log.e(TAG, "Error ${e.message}")
                    // Paging stops only when the server answers with a 404
                    hasMore = e.cause !is GalvoToException
                            || (e.cause as GalvoToException).code != 404
                }
        }
    }
}
