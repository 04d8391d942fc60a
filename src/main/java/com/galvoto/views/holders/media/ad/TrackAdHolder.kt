/*
 * Shows a promoted track as a row in a FlexibleAdapter list, first as a shimmer placeholder and
 * then, once ad data arrives, as a full track row. Each bind in LOADING state with no data asks
 * the AdModel's futureData for a track promotion. The result goes through transformData, is
 * stored, and moves the state to LOADED or FAIL; the adapter is then told to rebind this row so
 * the next bind draws it. The nested AdViewHolder gets the current data and the activity callbacks
 * from every bind and uses them to handle taps on the row, options button and cart button.
 */
package com.galvoto.views.holders.media.ad

import android.app.Activity
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.ads.models.AdModel
import com.galvoto.api.promote.models.PromoteType
import com.galvoto.global.extensions.logD
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.global.rx.SuccessAndDisposeSingleObserver
import com.galvoto.models.SizeView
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
import com.galvoto.views.databinding.RecyclerviewTrackViewAdHolderBinding
import com.galvoto.views.enums.ViewState
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * D must implement every presentation interface because one object feeds the avatar, badge, title
 * and musician views and also the view holder's click handling. data starts null unless given, and
 * state starts as LOADING.
 */
class TrackAdHolder<D>(
    private val activity: Activity?,
    private val adModel: AdModel,
    private var data: D? = null,
    private var state: ViewState = ViewState.LOADING,
    private val queueCallbacks: QueueCallbacks? = null,
    private val rxDisposer: RxDisposer,
    private val transformData: ((Any) -> D?)? = null
) : AbstractFlexibleItem<TrackAdHolder.AdViewHolder>(), IHolder<D>
        where D : SimpleMusicianLabelPresentation, D : SimplePlayerTitlePresentation, D : AvatarPresentation,
              D : Identifiable, D : Playable, D : MediaInterface, D : GroupBadgePresentation {

    companion object {
        private const val TAG = "TRACK_AD_HOLDER"

        /**
         * The same id is returned by getLayoutRes and getLAYOUT_ID, so outside code can build
         * holders for this layout.
         */
        @LayoutRes
        private val LAYOUT_ID = R.layout.recyclerview_track_view_ad_holder

        fun getLAYOUT_ID() = LAYOUT_ID
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) =
        AdViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: AdViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // With no holder there are no views to fill, so the whole bind is skipped.
        holder ?: return
        val mainActivityCallbacks = activity as? MainActivityCallbacks
        // The holder gets this bind's data first, so its clicks act on the row now shown. While
        // data is null, onClick returns early because playable is null.
        holder.update(activity, data, adModel, queueCallbacks)

        holder.binding.apply {

            // Content is filled only when data exists. The state block below runs afterwards and
            // decides visibility, overriding what is set here.
            data?.let { data ->
                viewTrackADTextView.isVisible = data.sponsored
                viewTrackImageView.updateAvatar(
                    data.avatar,
                    data.placeholderRes,
                    R.dimen.viewTrackSideSize,
                    data.format
                )

                // This is null when the isItemInCart hook is unset; the badge gets it as it is.
                val cartId = ViewsWrapper.isItemInCart?.invoke(data.objectId)
                viewTrackGroupBadge.setBadgeGroupView(
                    data,
                    data.verifyIfIsOfferOnly(),
                    rxDisposer,
                    {
                        ViewsWrapper.loadFreeDownloadFragment?.invoke(data.objectId)?.let {
                            mainActivityCallbacks?.pushFragment(it)
                        }
                    },
                    {
                        data.playerId?.let { id -> ViewsWrapper.loadSelectLicense(id) }?.let {
                            mainActivityCallbacks?.showFragment(it)
                        }
                    },
                    cartId
                )

                viewTrackTitleTextView.bindPlayer(data, rxDisposer)
                viewTrackMusicianTextView.setMusician(mainActivityCallbacks, data, SizeView.MEDIUM)

                // The cart button appears for offer-only items or items with a price. Otherwise it
                // is unbound and made INVISIBLE, which keeps its layout space.
                if (data.verifyIfIsOfferOnly() || data.itemPrice != null) {
                    viewTrackCartImageButton.bindCart(data.objectId, rxDisposer)
                    viewTrackCartImageButton.isVisible = true
                } else {
                    viewTrackCartImageButton.unBind()
                    viewTrackCartImageButton.isInvisible = true
                }
                viewTrackVolocoImageView.setRecordButtonObservable(data.objectId, rxDisposer, data.allowsVolocoFeature())
            }

            // The state block runs after the content block, so these visibility settings win over
            // those set above.
            when (state) {
                ViewState.LOADING -> {
                    // A request is started only while no data is stored. The success and error
                    // handlers run on the main thread, change this item's state and then call
                    // refreshRow so that bindViewHolder runs again. If transformData is null,
                    // update gets null and the row moves to FAIL.
                    if (data == null) {
                        adModel.futureData.invoke(PromoteType.TRACK.value)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(SuccessAndDisposeSingleObserver(TAG, "bindViewHolder", onSuccess = {
                                update(transformData?.invoke(it))
                                refreshRow(adapter)
                            },
                                onError = {
                                    updateView(ViewState.FAIL)
                                    refreshRow(adapter)
                                    logD(TAG, "Error ${it.message}")
                                }))
                    }
                    // While loading, every content view is hidden and only the shimmer shows.
                    viewTrackADTextView.isVisible = false
                    viewTrackImageView.isVisible = false
                    viewTrackGroupBadge.isVisible = false
                    viewTrackTitleTextView.isVisible = false
                    viewTrackMusicianTextView.isVisible = false
                    viewTrackOptionsImageButton.isVisible = false
                    viewTrackCartImageButton.isVisible = false
                    viewTrackShimmerViewContainer.isVisible = true
                }
                // LOADED and COMPLETE look the same. The ad label is not touched here, so it keeps
                // the sponsored value set in the data block.
                ViewState.LOADED, ViewState.COMPLETE -> {
                    viewTrackImageView.isVisible = true
                    viewTrackGroupBadge.isVisible = true
                    viewTrackTitleTextView.isVisible = true
                    viewTrackMusicianTextView.isVisible = true
                    // This repeats the offer-only or price check. When it is false, isVisible =
                    // false sets the button to GONE, replacing the INVISIBLE set above.
                    viewTrackCartImageButton.isVisible = (data?.verifyIfIsOfferOnly() == true) || data?.itemPrice != null
                    viewTrackOptionsImageButton.isVisible = true
                    viewTrackShimmerViewContainer.isVisible = false
                }
                // FAIL shows the same placeholder as LOADING, but no request is started, so the
                // row stays a shimmer until it is rebuilt.
                ViewState.FAIL -> {
                    viewTrackADTextView.isVisible = false
                    viewTrackImageView.isVisible = false
                    viewTrackGroupBadge.isVisible = false
                    viewTrackTitleTextView.isVisible = false
                    viewTrackMusicianTextView.isVisible = false
                    viewTrackOptionsImageButton.isVisible = false
                    viewTrackCartImageButton.isVisible = false
                    viewTrackShimmerViewContainer.isVisible = true
                }
                else -> {
                }
            }

        }
    }

    /**
     * Two items are equal when they are the same class and their ad models share an identifier,
     * whatever data they hold.
     */
    override fun equals(other: Any?): Boolean {
        return this === other ||
                (javaClass == other?.javaClass && other is TrackAdHolder<*> &&
                        adModel.identifier == other.adModel.identifier)
    }

    override fun hashCode(): Int {
        return adModel.hashCode()
    }

    override fun getLayoutRes() = LAYOUT_ID

    /**
     * This returns null until the ad data has loaded and been transformed.
     */
    override fun getModel() = data

    /**
     * getGlobalPositionOf gives a negative value for an item no longer in the adapter, and such an
     * item is not notified. For example, at position 4 this calls notifyItemChanged(4), which
     * rebinds the row with the new state.
     */
    private fun refreshRow(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?) {
        val current = adapter?.getGlobalPositionOf(this) ?: return
        if (current >= 0) adapter.notifyItemChanged(current)
    }

    /**
     * Null data counts as a failure, so the row shows the FAIL placeholder instead of an empty
     * track.
     */
    private fun update(data: D?) {
        this.data = data
        updateView(if (data != null) ViewState.LOADED else ViewState.FAIL)
    }

    /**
     * Only the stored state changes here; the screen updates only after refreshRow triggers a
     * rebind.
     */
    private fun updateView(
        viewState: ViewState
    ) {
        state = viewState
    }

    /**
     * The fields below are all null until the first update call. onClick reads them and quietly
     * does nothing while they are missing.
     */
    class AdViewHolder(view: View, private val adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter) {

        val binding = RecyclerviewTrackViewAdHolderBinding.bind(view)

        private var simplePlayerTitlePresentation: SimplePlayerTitlePresentation? = null
        private var playerCallbacks: PlayerQueueCallbacks? = null
        private var mainActivityCallbacks: MainActivityCallbacks? = null
        private var playable: Playable? = null
        private var mediaInterface: MediaInterface? = null
        private var queueCallbacks: QueueCallbacks? = null
        private var adModel: AdModel? = null

        /**
         * All three targets go to the single onClick below, which tells them apart by view id.
         */
        init {
            binding.viewTrackContainer.setOnClickListener(this)
            binding.viewTrackOptionsImageButton.setOnClickListener(this)
            binding.viewTrackCartImageButton.setOnClickListener(this)
        }

        /**
         * super runs first so FlexibleViewHolder's own click handling still happens. Every tap is
         * ignored unless there is data and the player reports a current playable item.
         */
        override fun onClick(view: View?) {
            super.onClick(view)
            val playable = playable ?: return
            val simplePlayerTitlePresentation = simplePlayerTitlePresentation ?: return
            val playableId = simplePlayerTitlePresentation.currentPlayableObservable.value?.playableItemId ?: return
            when (view?.id) {
                R.id.viewTrackContainer -> {
                    // If this row's track is the one now playing, tapping it opens the player
                    // fragment. Otherwise a queue is fetched from queueCallbacks for this playable
                    // and handed to the player.
                    if (playable.playableItemId == playableId) {
                        val fragment = ViewsWrapper.getFragmentByIdType(
                            simplePlayerTitlePresentation.playerId ?: return,
                            true
                        ) ?: return
                        mainActivityCallbacks?.pushFragment(fragment)
                    } else {
                        val queue = queueCallbacks?.getQueue(playable) ?: return
                        playerCallbacks?.playNewQueue(queue)
                    }
                }
                R.id.viewTrackOptionsImageButton -> {
                    val media = mediaInterface ?: return
                    // The cast throws ClassCastException if loadMoreOptions returns a non-null
                    // object that is not a BottomSheetDialogFragment; a null result just ends the
                    // click.
                    val dropdownMenuFragment =
                        ViewsWrapper.loadMoreOptions?.invoke(media) as BottomSheetDialogFragment?
                    dropdownMenuFragment ?: return
                    mainActivityCallbacks?.showBottomSheet(dropdownMenuFragment)
                }
                R.id.viewTrackCartImageButton -> {
                    // This opens license selection for the row's player id, with the two extra
                    // arguments left null.
                    val fragment = ViewsWrapper.loadSelectLicense(simplePlayerTitlePresentation.playerId ?: return, null, null)
                        ?: return
                    mainActivityCallbacks?.showFragment(fragment)
                }
                else -> {
                    //No implementation.
                }
            }
        }

        fun getAdapter() = adapter

        /**
         * One data object fills the title, playable and media roles. If the activity does not
         * implement MainActivityCallbacks or PlayerQueueCallbacks, that reference becomes null and
         * the actions that need it do nothing.
         */
        fun <T> update(
            activity: Activity?,
            data: T?,
            adModel: AdModel,
            queueCallbacks: QueueCallbacks? = null
        ) where T : SimplePlayerTitlePresentation, T : Playable, T : MediaInterface {
            this.adModel = adModel
            this.mainActivityCallbacks = activity as? MainActivityCallbacks
            this.playerCallbacks = activity as? PlayerQueueCallbacks
            this.simplePlayerTitlePresentation = data
            this.playable = data
            this.mediaInterface = data
            this.queueCallbacks = queueCallbacks
        }
    }
}
