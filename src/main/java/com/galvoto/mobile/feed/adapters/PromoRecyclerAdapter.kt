/*
 * Shows sponsored items in a RecyclerView, choosing a track holder or an album holder from the
 * type of each item's media. getItemViewType turns the media type into a holder identifier,
 * onCreateViewHolder inflates the layout for that identifier, and onBindViewHolder fills it in.
 * Track holders receive this adapter as their QueueCallbacks, so playback started from the
 * carousel asks getQueue for a queue built from the sponsored tracks.
 */
package com.galvoto.mobile.feed.adapters

import android.app.Activity
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.global.extensions.inflate
import com.galvoto.mobile.R
import com.galvoto.mobile.feed.holders.PromoAlbumHolder
import com.galvoto.mobile.feed.holders.PromoTrackHolder
import com.galvoto.mobile.feed.models.Album
import com.galvoto.mobile.feed.models.Sponsored
import com.galvoto.mobile.feed.models.Track
import com.galvoto.mobile.queues.TracksQueue
import com.galvoto.models.player.Playable
import com.galvoto.models.player.Queue
import com.galvoto.models.player.QueueCallbacks
import com.galvoto.views.components.RxDisposer

class PromoRecyclerAdapter(
    private val activity: Activity?,
    private val listData: List<Sponsored>,
    private val rxDisposer: RxDisposer
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), QueueCallbacks {

    companion object {
        private const val QUEUE_ID = "PROMO_CAROUSEL"
    }

    override fun getItemCount() = listData.size

    /**
     * Media that is neither an Album nor a Track gets -1, which falls to the throwing branch of
     * onCreateViewHolder unless a holder identifier is also -1.
     */
    override fun getItemViewType(position: Int) = when (listData[position].media) {
        is Album -> PromoAlbumHolder.identifier
        is Track -> PromoTrackHolder.identifier
        else -> -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            PromoTrackHolder.identifier -> PromoTrackHolder(
                parent.inflate(R.layout.recyclerview_promo_track, false), rxDisposer
            )
            PromoAlbumHolder.identifier -> PromoAlbumHolder(
                parent.inflate(R.layout.recyclerview_promo_album, false), rxDisposer
            )

            else -> throw AppExceptions(
                -2019,
                "PromoRecyclerAdapter::onCreateViewHolder", null,
                "Unknown model Type. data= 1001"
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val media = listData[position].media

        // The as? casts skip binding when the holder type does not match the media, so that row
        // keeps whatever it showed before.
        when (media) {
            is Track -> (holder as? PromoTrackHolder)?.bind(activity, this, media)
            is Album -> (holder as? PromoAlbumHolder)?.bind(activity, media)
        }
    }

    /**
     * Returns null when nothing is selected. Otherwise it keeps only the Track media, in list
     * order, and drops albums. For example, media [Track A, Album B, Track C] with A selected
     * passes the tracks [A, C] and the selected item A to TracksQueue.
     */
    override fun getQueue(selectedPlayable: Playable?): Queue? {
        val selected = selectedPlayable ?: return null
        val medias = listData.map { it.media }
        val tracks = medias.filterIsInstance<Track>()

        return TracksQueue(
            QUEUE_ID,
            selected,
            tracks,
            true
        )
    }
}
