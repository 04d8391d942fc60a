/*
 * Shows one track as an item in a FlexibleAdapter carousel. The item holds the track data and
 * display settings. It creates a ViewHolder whose width and margins come from SizeView or
 * isMatchToParent, and on each bind it passes the data to that holder and to trackCarouselView for
 * the track, price and musician views. The holder keeps the references that update stores, and its
 * click handler reads them. A click on the track either opens the player screen for the track that
 * is already playing or asks queueCallbacks for a new queue and plays it.
 */
package com.galvoto.views.holders.media

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.api.app.enums.ActionType
import com.galvoto.global.extensions.asLinearLayoutParams
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.updateWidthToValue
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.models.SizeView
import com.galvoto.models.interfaces.EventCustomization
import com.galvoto.models.interfaces.MediaInterface
import com.galvoto.models.interfaces.presentation.AvatarPresentation
import com.galvoto.models.interfaces.presentation.GroupBadgePresentation
import com.galvoto.models.interfaces.presentation.SimpleMusicianLabelPresentation
import com.galvoto.models.interfaces.presentation.SimplePlayerTitlePresentation
import com.galvoto.models.player.Playable
import com.galvoto.models.player.PlayerQueueCallbacks
import com.galvoto.models.player.QueueCallbacks
import com.galvoto.views.R
import com.galvoto.views.ViewsWrapper
import com.galvoto.views.components.RxDisposer
import com.galvoto.views.databinding.RecyclerviewTrackCarouselBinding
import com.galvoto.views.store.AlgoliaEventStore
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * D must implement all six interfaces because the bind path, the click path and equals read
 * members from each of them.
 */
class TrackCarouselHolder<D>(
    private val activity: Activity?,
    private val data: D,
    private val queueCallbacks: QueueCallbacks? = null,
    private val isMatchToParent: Boolean = false,
    private val isOwnerTrack: Boolean = false,
    private val sizeView: SizeView = SizeView.SMALL,
    private val rxDisposer: RxDisposer
) : AbstractFlexibleItem<TrackCarouselHolder.ViewHolder>(),
    IHolder<D> where D : SimpleMusicianLabelPresentation, D : SimplePlayerTitlePresentation, D : AvatarPresentation, D : Playable, D : MediaInterface, D : GroupBadgePresentation {

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    /**
     * Layout flags go to the ViewHolder constructor, so width and margins are set once per created
     * holder, not on every bind.
     */
    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder {
        return ViewHolder(view, adapter, isMatchToParent, sizeView)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // This is null when the activity does not implement MainActivityCallbacks; the fragment
        // push and show calls below are then skipped, although the loaders still run.
        val mainActivityCallbacks = activity as? MainActivityCallbacks
        // Runs before the view updates so a recycled holder's click state points at this item's
        // data and not at the previous item's.
        holder?.update(activity, data, queueCallbacks)
        holder?.binding?.apply {
            trackCarouselView.updateTrack(mainActivityCallbacks, data, rxDisposer)

            // The free-download action does nothing if the loader is unset or returns no fragment.
            trackCarouselView.updatePriceTrack(
                data = data,
                rxDisposer = rxDisposer,
                onFreeDownloadClickedAction = {
                    val freeDownloadFragment =
                        ViewsWrapper.loadFreeDownloadFragment?.invoke(data.objectId)
                    if (freeDownloadFragment != null)
                        mainActivityCallbacks?.pushFragment(freeDownloadFragment)
                },
                onBuyClickedAction = {
                    val selectLicenseFragment =
                        ViewsWrapper.loadSelectLicense(
                            id = data.objectId,
                            queryID = data.queryId,
                            position = data.position
                        )

                    if (selectLicenseFragment != null) {
                        // The BUY_CLICKED personalization event is sent only when a license
                        // fragment was obtained, right after the fragment is shown.
                        mainActivityCallbacks?.showFragment(selectLicenseFragment)
                        AlgoliaEventStore.generatePersonalizationEvent(
                            data.getEventData(
                                actionType = ActionType.BUY_CLICKED
                            )
                        )
                    }
                }
            )

            trackCarouselView.handleMusicianVisibility(isOwnerTrack)
        }
    }

    /**
     * Items are equal when they have the same class and the same mediaId, so two items with
     * mediaId 7 match even if their other fields differ.
     */
    override fun equals(other: Any?) = this === other ||
        (javaClass == other?.javaClass && other is TrackCarouselHolder<*> &&
            model.mediaId == (other.model as MediaInterface).mediaId)

    /**
     * Uses the same mediaId that equals compares, which keeps hashCode consistent with equals.
     */
    override fun hashCode() = model.mediaId

    override fun getModel() = data

    /**
     * Sets the view size once at construction, then caches per-bind references that onClick needs.
     */
    class ViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>,
        isMatchToParent: Boolean,
        sizeView: SizeView
    ) : FlexibleViewHolder(
        view,
        adapter) {

        val binding: RecyclerviewTrackCarouselBinding
        val adapter: FlexibleAdapter<*>

        /**
         * All of these stay null until update runs, and onClick returns early while playable or
         * the title presentation is null.
         */
        private var mainActivityCallbacks: MainActivityCallbacks? = null
        private var playerCallbacks: PlayerQueueCallbacks? = null
        private var queueCallbacks: QueueCallbacks? = null
        private var playable: Playable? = null
        private var simplePlayerTitlePresentation: SimplePlayerTitlePresentation? = null
        private var eventData: EventCustomization? = null
        private var media: MediaInterface? = null

        init {
            binding = RecyclerviewTrackCarouselBinding.bind(view)
            this.adapter = adapter

            binding.trackCarouselView.setOnClickListener(this)

            val context = binding.root.context
            val params = binding.trackCarouselView.layoutParams.asLinearLayoutParams()
            // In carousel mode MEDIUM uses the medium dimens and every other SizeView uses the
            // small ones, with equal left and right spacing.
            if (!isMatchToParent) {
                val containerWidth =
                    (if (sizeView == SizeView.MEDIUM)
                        R.dimen.trackCarouselMediumWidth
                    else
                        R.dimen.trackCarouselSmallWidth
                    ).idToDimen(context)
                val playerWidth =
                    (if (sizeView == SizeView.MEDIUM)
                        R.dimen.trackCarouselMediumViewWidth
                    else
                        R.dimen.trackCarouselSmallViewWidth
                    ).idToDimen(context)
                binding.searchTrackContainer.layoutParams.updateWidthToValue(containerWidth)
                val lrSpace = R.dimen.albumCarouselLeftRight.idToDimen(context)
                params?.setMargins(lrSpace, 0, lrSpace, 0)
                binding.trackCarouselView.layoutParams.updateWidthToValue(playerWidth)
                binding.trackCarouselView.layoutParams = params
            } else {
                // When matching the parent, only top and bottom margins are applied.
                val sideSpace = R.dimen.defaultMargins.idToDimen(context)
                params?.setMargins(0, sideSpace, 0, sideSpace)
                binding.trackCarouselView.layoutParams = params
            }
        }

        fun <T> update(activity: Activity?, data: T, queueCallbacks: QueueCallbacks?) where T : SimplePlayerTitlePresentation, T : Playable, T : MediaInterface {
            // Each callback is kept only if the activity implements that interface, so a plain
            // Activity makes its navigation or playback action a no-op.
            mainActivityCallbacks = if (activity is MainActivityCallbacks) activity else null
            playerCallbacks = if (activity is PlayerQueueCallbacks) activity else null
            simplePlayerTitlePresentation = data
            playable = data
            eventData = data as? EventCustomization
            media = data
            this.queueCallbacks = queueCallbacks
        }

        override fun onClick(view: View?) {
            super.onClick(view)
            val playableHolder = playable ?: return
            val currentTrack = simplePlayerTitlePresentation ?: return
            // If no item is currently playing, the click ends here and neither branch runs.
            val currentPlayableItemId = currentTrack.currentPlayableObservable.value?.playableItemId ?: return

            when (view?.id) {
                R.id.trackCarouselView -> {
                    // Tapping the track that is already playing opens its player screen; otherwise a new queue starts
                    if (playableHolder.playableItemId == currentPlayableItemId) {
                        // The player screen needs a playerId; the sponsored flag is true only when
                        // media reports it as true, and a null media counts as false.
                        val fragment = ViewsWrapper.getFragmentByIdType(currentTrack.playerId ?: return, media?.isFromSponsoredInteraction == true) ?: return
                        mainActivityCallbacks?.pushFragment(fragment)
                        AlgoliaEventStore.generatePersonalizationEvent(eventData?.getEventData(ActionType.VIEW))
                    } else {
                        // Nothing plays if queueCallbacks is null or it returns no queue for this
                        // playable.
                        val newQueue = queueCallbacks?.getQueue(playableHolder) ?: return
                        playerCallbacks?.playNewQueue(newQueue)
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "TRACK_CAROUSEL_HOLDER"
        /**
         * Shared with getLayoutRes, which returns it as the item's layout.
         */
        val LAYOUT_ID = R.layout.recyclerview_track_carousel
    }
}
