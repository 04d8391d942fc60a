/*
 * Shows one promoted track in an ad slot of a FlexibleAdapter list, with a shimmer placeholder
 * until a track is available. When bound in the LOADING state with no data, the item requests the
 * promoted track from its ad model and converts the result with transformData. It then stores the
 * result through update and asks the adapter to rebind its position, so bindViewHolder runs again
 * in the LOADED or FAIL state. The item holds data and state, and the inner ViewHolder keeps the
 * track and callbacks from the latest bind for its click handling.
 */
package com.galvoto.views.holders.media.ad

import android.app.Activity
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.ads.models.AdModel
import com.galvoto.api.app.enums.ActionType
import com.galvoto.api.promote.models.PromoteType
import com.galvoto.global.extensions.logD
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.global.rx.SuccessAndDisposeSingleObserver
import com.galvoto.models.interfaces.MediaInterface
import com.galvoto.models.interfaces.EventCustomization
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
import com.galvoto.views.databinding.RecyclerviewAdTrackCarouselBinding
import com.galvoto.views.enums.ViewState
import com.galvoto.views.store.AlgoliaEventStore
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * D must satisfy every listed presentation and playback interface, because the carousel view, the
 * price buttons and the click handler each read a different one; transformData returning null
 * marks the fetch as failed.
 */
class TrackCarouselAdHolder<D>(
    private val activity: Activity?,
    private val adModel: AdModel,
    private var data: D? = null,
    private var state: ViewState = ViewState.LOADING,
    private val queueCallbacks: QueueCallbacks? = null,
    private val rxDisposer: RxDisposer,
    private val transformData: (Any) -> D?
) : AbstractFlexibleItem<TrackCarouselAdHolder.ViewHolder>(), IHolder<D>
        where D : SimpleMusicianLabelPresentation, D : SimplePlayerTitlePresentation, D : AvatarPresentation, D : Identifiable, D : Playable, D : MediaInterface, D : GroupBadgePresentation {

    companion object {
        private const val TAG = "TRACK_CAROUSEL_AD_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_ad_track_carousel
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: ViewHolder?, position: Int, payloads: MutableList<Any>) {
        // A null result from this cast, when the activity does not implement
        // MainActivityCallbacks, silently skips every fragment push or show below.
        val mainActivityCallback = activity as? MainActivityCallbacks
        holder?.let { viewHolder ->
            viewHolder.update(activity, data, queueCallbacks)
            viewHolder.binding.apply {
                // Track and price views are filled only once data exists, so a LOADING bind leaves
                // them untouched behind the shimmer.
                data?.let { data ->
                    trackCarouselView.updateTrack(mainActivityCallback, data, rxDisposer)
                    trackCarouselView.updatePriceTrack(
                        data,
                        rxDisposer,
                        onFreeDownloadClickedAction = {
                            ViewsWrapper.loadFreeDownloadFragment?.invoke(data.objectId)?.let { fr ->
                                mainActivityCallback?.pushFragment(fr)
                            }
                        },
                        onBuyClickedAction = {
                            ViewsWrapper.loadSelectLicense(data.objectId, data.queryId, data.position)?.let {
                                // The fragment is shown and the BUY_CLICKED event sent only when
                                // loadSelectLicense returns a fragment; the event data is null for
                                // a model that is not EventCustomization.
                                mainActivityCallback?.showFragment(it)
                                AlgoliaEventStore.generatePersonalizationEvent((data as? EventCustomization)?.getEventData(ActionType.BUY_CLICKED))
                            }
                        }
                    )
                }
                // FAIL keeps the shimmer visible just like LOADING, but it starts no new request.
                when (state) {
                    ViewState.LOADED,
                    ViewState.COMPLETE -> {
                        trackCarouselView.isVisible = true
                        trackCarouselShimmerViewContainer.isVisible = false
                    }

                    ViewState.FAIL -> {
                        trackCarouselView.isVisible = false
                        trackCarouselShimmerViewContainer.isVisible = true
                    }

                    ViewState.LOADING -> {
                        trackCarouselView.isVisible = false
                        trackCarouselShimmerViewContainer.isVisible = true

                        // Fetch the promoted track for this ad slot, then rebind this item
                        if (data == null) {
                            // The request is made only while no data is held, so after a
                            // successful fetch later LOADING binds do not refetch.
                            adModel.futureData.invoke(PromoteType.TRACK.value)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(SuccessAndDisposeSingleObserver(TAG, "bindViewHolder", {
                                    // A null transform result stores null data and switches the
                                    // state to FAIL, otherwise to LOADED.
                                    update(transformData.invoke(it))
                                    // A negative global position means the item is no longer in
                                    // the adapter, so no rebind is requested; otherwise
                                    // notifyItemChanged triggers the bind that shows the result.
                                    adapter?.getGlobalPositionOf(this@TrackCarouselAdHolder)?.takeIf { it >= 0 }?.let { adapter?.notifyItemChanged(it) }
                                }, {
                                    // Recording FAIL means the next bind takes the FAIL branch and
                                    // shows the shimmer without fetching again.
                                    updateView(ViewState.FAIL)
                                    adapter?.getGlobalPositionOf(this@TrackCarouselAdHolder)?.takeIf { it >= 0 }?.let { adapter?.notifyItemChanged(it) }
                                    logD(TAG, "Error ${it.message}")
                                }))
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Two items are equal when they are the same class and share the ad model identifier, whatever
     * their data or state.
     */
    override fun equals(other: Any?): Boolean {
        return this === other ||
                (javaClass == other?.javaClass) &&
                (other is TrackCarouselAdHolder<*> && adModel.identifier == other.adModel.identifier)
    }

    /**
     * The hash is taken from the whole ad model.
     */
    override fun hashCode(): Int {
        return adModel.hashCode()
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewAdTrackCarouselBinding.bind(view)
        private var simplePlayerTitlePresentation: SimplePlayerTitlePresentation? = null
        private var playable: Playable? = null
        private var mainActivityCallback: MainActivityCallbacks? = null
        private var playerCallback: PlayerQueueCallbacks? = null
        private var queueCallbacks: QueueCallbacks? = null
        val adapter: FlexibleAdapter<*> = adapter

        init {
            // The listener is attached once per view, and onClick tells clicks apart by view id.
            binding.trackCarouselView.setOnClickListener(this)
        }

        /**
         * This is called on every bind, so the holder always acts on the item it currently shows;
         * null data makes onClick return early.
         */
        fun <T> update(activity: Activity?, data: T?, queueCallbacks: QueueCallbacks?)
                where T : SimplePlayerTitlePresentation, T : Playable {
            this.mainActivityCallback = activity as? MainActivityCallbacks
            this.playerCallback = activity as? PlayerQueueCallbacks
            this.simplePlayerTitlePresentation = data
            this.playable = data
            this.queueCallbacks = queueCallbacks
        }

        // Opens the player when this track is already the current one, otherwise starts playing its queue
        override fun onClick(v: View?) {
            // The base FlexibleViewHolder handling runs first, before any of the early returns
            // below.
            super.onClick(v)
            val playable = playable ?: return
            val simplePlayerTitlePresentation = simplePlayerTitlePresentation ?: return
            // When nothing is currently playing, the click does nothing, even though the else
            // branch would otherwise start a new queue.
            val currentPlayablePlayableItemId = simplePlayerTitlePresentation.currentPlayableObservable.value?.playableItemId ?: return
            when (v?.id) {
                R.id.trackCarouselView -> {
                    if (playable.playableItemId == currentPlayablePlayableItemId) {
                        // A null playerId ends the click without opening anything.
                        ViewsWrapper.getFragmentByIdType(simplePlayerTitlePresentation.playerId ?: return, true)?.let {
                            mainActivityCallback?.pushFragment(it)
                        }
                    } else {
                        // Without queue callbacks, or with no queue for this track, no playback
                        // starts.
                        val queue = queueCallbacks?.getQueue(playable) ?: return
                        playerCallback?.playNewQueue(queue)
                    }
                }
            }
        }
    }

    /**
     * This is called only from the fetch success path, and it couples the stored data with its
     * resulting state.
     */
    private fun update(data: D?) {
        this.data = data
        updateView(if (data != null) ViewState.LOADED else ViewState.FAIL)
    }

    /**
     * Only the field changes here, so callers must notify the adapter for the view to reflect the
     * new state.
     */
    private fun updateView(state: ViewState) {
        this.state = state
    }

    /**
     * This returns null until a fetch succeeds, and it stays null after a failed fetch.
     */
    override fun getModel(): D? {
        return data
    }
}
