/*
 * A FlexibleAdapter item for one negotiation deal item's track, showing artwork, title, a
 * "duration ∙ date" line and a play button. bindViewHolder hands the activity, queue callbacks and
 * track to the ViewHolder, which keeps them for its click handler and reaches the player through
 * the activity cast to PlayerCallbacks. A play click toggles the player when this track is already
 * current; otherwise it starts a queue holding only this track. Equality follows the deal item.
 */
package com.galvoto.negotiations.holders

import android.app.Activity
import android.view.View

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.galvoto.global.extensions.toDateTimeMediumFormat
import com.galvoto.models.images.ImageFormat
import com.galvoto.models.player.QueueCallbacks
import com.galvoto.negotiations.R
import com.galvoto.negotiations.databinding.RecyclerviewTrackNegotiationDetailsBinding
import com.galvoto.negotiations.models.NegotiationDealItemForm
import com.galvoto.negotiations.models.TrackNegotiation
import com.galvoto.player.controler.players.BasePlayer
import com.galvoto.player.interfaces.PlayerCallbacks
import com.galvoto.playerviews.views.PlayButton
import com.galvoto.views.components.RxDisposer

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class NegotiationTrackHeader
constructor(
    private val activity: Activity?,
    private val rxDisposer: RxDisposer,
    private val queueCallbacks: QueueCallbacks?,
    private val dealItem: NegotiationDealItemForm
) : AbstractFlexibleItem<NegotiationTrackHeader.ViewHolder>(), IHolder<NegotiationDealItemForm> {

    companion object {
        private const val TAG = "NEGO_TRACK_HEADER"

        @LayoutRes
        val LAYOUT_ID = R.layout.recyclerview_track_negotiation_details
    }

    // Its fields hold whatever the last update call supplied. Because holders are recycled,
    // onClick always acts on the most recently bound track.
    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter),
        View.OnClickListener {
        private var track: TrackNegotiation? = null
        private var playerCallbacks: PlayerCallbacks? = null
        private var queueCallbacks: QueueCallbacks? = null

        val binding = RecyclerviewTrackNegotiationDetailsBinding.bind(view)

        init {
            binding.negotiationPlayButton.setOnClickListener(this)
        }

        fun update(
            activity: Activity?,
            queueCallbacks: QueueCallbacks?,
            track: TrackNegotiation?
        ) {
            this.track = track
            // The as? cast gives null when the activity is null or does not implement
            // PlayerCallbacks, and then play clicks reach no player.
            this.playerCallbacks = activity as? PlayerCallbacks
            this.queueCallbacks = queueCallbacks
        }

        override fun onClick(view: View?) {
            // With no track bound, clicks are ignored.
            val currentTrack = track ?: return

            // A track with an empty urlToPlay is never handed to the player.
            if (currentTrack.urlToPlay.isEmpty()) return

            val queueList = listOf(currentTrack)
            when (view?.id) {
                R.id.negotiationPlayButton -> {
                    // The queue is built with a fixed id and a one-element list, so playing here
                    // always replaces the current queue with just this track.
                    val queue = NegotiationsTracksQueue(
                        "TRACKS_PLAY_ID",
                        currentTrack,
                        queueList, true
                    )

                    // The new queue is built before this check but is only used in the else
                    // branch. Toggling with switchPlay keeps the current queue and position
                    // instead of restarting the track.
                    if (BasePlayer.isCurrentPlayable(currentTrack)) { // SAME SITUATION : delegate the call
                        playerCallbacks?.getPlayer()?.switchPlay()
                    } else { // DIFFERENT SITUATION : Play the new list
                        playerCallbacks?.getPlayer()?.play(queue)
                    }
                }
                else -> {
                    super.onClick(view)
                }
            }
        }
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder = ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: List<Any?>?
    ) {

        // update runs before the binding null check, and holder?. makes it a no-op for a null
        // holder.
        holder?.update(activity, queueCallbacks, dealItem.track)

        // forming data
        val duration = dealItem.track?.details?.duration ?: ""
        // Each of the duration and date becomes an empty string when missing.
        val date = dealItem.track?.details?.localTimestamp?.toDateTimeMediumFormat() ?: ""

        val binding = holder?.binding ?: return

        binding.apply {
            trackAvatarImageView.updateAvatar(
                dealItem.track?.details?.artwork,
                R.drawable.ic_placeholder_track_88,
                R.dimen.negotiationDetailsHeaderImage,
                ImageFormat.SQUARE
            )
            titleTrackTextView.text = dealItem.track?.details?.title
            // If both duration and date are missing, the line reads " ∙ " with a space on each
            // side.
            descriptionTrackTextView.text =
                String.format("%s \u2219 %s", duration, date)

            // the player is only bound when there is a track
            dealItem.track?.let {
                // The button is bound with this item's rxDisposer, which it receives for its
                // subscriptions.
                negotiationPlayButton.bindPlayer(
                    it, PlayButton.Style.MEDIUM,
                    rxDisposer
                )
            }
        }
    }

    // The class check makes the is-check always pass; it only provides the smart cast. Comparing
    // model compares dealItem, which matches hashCode.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (other !is NegotiationTrackHeader) return false

        return model == other.model
    }

    override fun hashCode(): Int = model.hashCode()

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun getModel() = dealItem
}
