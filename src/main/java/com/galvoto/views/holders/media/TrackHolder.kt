/*
 * Shows one track row in a FlexibleAdapter list, using a single data object that must implement
 * several presentation interfaces. `bindViewHolder` first hands the data, the row `Type` and the
 * optional callbacks to the holder's `update`, then sets up the badge, cart button,
 * lyrics/download button, title, musician label and record button from that data and the `Type`.
 * The holder keeps the references from the last `update` and routes clicks through `ViewsWrapper`
 * factories and the activity's callback interfaces. Equality and hashing use `mediaId`, so the
 * adapter treats two items with the same `mediaId` as the same row.
 */
package com.galvoto.views.holders.media

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.api.app.enums.ActionType
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.idToString
import com.galvoto.global.interfaces.Identifiable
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
import com.galvoto.views.databinding.RecyclerviewTrackViewHolderBinding
import com.galvoto.views.store.AlgoliaEventStore
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * The item owns one `data` value plus optional callbacks, and passes all of them to whichever
 * holder it is bound to. `queueCallbacks` builds the play queue on a row tap. `trackMoreOption`
 * and `downloadMoreOption` replace the default options sheet and the download action when they are
 * set.
 */
class TrackHolder<D>(
    private val activity: Activity?,
    private val data: D,
    private val queueCallbacks: QueueCallbacks? = null,
    private val isOwnerTrack: Boolean = false,
    private val type: Type = Type.BUY,
    private val rxDisposer: RxDisposer,
    private val downloadMoreOption: ((SimplePlayerTitlePresentation) -> Unit)? = null,
    private val trackMoreOption: ((MediaInterface) -> Unit)? = null
) : AbstractFlexibleItem<TrackHolder.ViewHolder>(), IHolder<D> where D : SimpleMusicianLabelPresentation,
                                                                   D : SimplePlayerTitlePresentation,
                                                                   D : AvatarPresentation,
                                                                   D : Identifiable,
                                                                   D : Playable,
                                                                   D : MediaInterface,
                                                                   D : GroupBadgePresentation {


    /**
     * Click listeners are attached in the holder's `init`, so each created holder is ready to take
     * clicks before its first bind.
     */
    override fun createViewHolder(view: View,
                                  adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) = ViewHolder(view, adapter)

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
                                holder: ViewHolder?, position: Int,
                                payloads: MutableList<Any>?) {
        // When `holder` is null, nothing is bound. `update` runs first because holders are
        // recycled: later clicks must use this item's data, not the previous occupant's.
        holder?.apply {
            update(activity, data, this@TrackHolder.type, this@TrackHolder.queueCallbacks,
                   this@TrackHolder.trackMoreOption, this@TrackHolder.downloadMoreOption)
            val binding = this.binding
            // Resolves to null when the activity does not implement `MainActivityCallbacks`. Every
            // `pushFragment` and `showFragment` call below is then silently skipped.
            val mainActivityCallback: MainActivityCallbacks? = (activity as? MainActivityCallbacks)
            binding.viewTrackADTextView.visibility = if (data.sponsored) View.VISIBLE else View.GONE

            binding.viewTrackImageView.updateAvatar(data.avatar, data.placeholderRes, R.dimen.viewTrackSideSize, data.format)
            // `isItemInCart` is itself nullable. When it is unset, `inCart` stays null and is
            // passed to the badge as-is.
            val inCart: Boolean? = ViewsWrapper.isItemInCart?.invoke(data.objectId)

            // The free-download action pushes a fragment only when the factory exists and returns
            // one. The label action returns early if `loadSelectLicense` yields null, so in that
            // case no `BUY_CLICKED` event is sent.
            binding.viewTrackGroupBadge.setBadgeGroupView(data, data.verifyIfIsOfferOnly(), rxDisposer, freeDownloadAction = {
                ViewsWrapper.loadFreeDownloadFragment?.invoke(data.objectId)?.let {
                    mainActivityCallback?.pushFragment(it)
                }
            }, labelAction = {
                val fragment = ViewsWrapper.loadSelectLicense(data.objectId, this@TrackHolder.data.queryId,
                                                              this@TrackHolder.data.position) ?: return@setBadgeGroupView
                mainActivityCallback?.showFragment(fragment)
                AlgoliaEventStore.generatePersonalizationEvent(data.getEventData(ActionType.BUY_CLICKED))
            },
                                                              isInCart = inCart)


            // The badge shows for offer-only, priced or free-download items. For example, a free
            // download with a null `itemPrice` shows the badge, while the cart button below stays
            // hidden.
            binding.viewTrackGroupBadge.changeVisibility(data.verifyIfIsOfferOnly() || data.itemPrice != null || data.isFreeDownload)
            binding.trackCartImageButton.apply {
                // The cart button appears only for `BUY` rows that have a price or are offer-only.
                // Otherwise `unBind` releases its cart binding before it is hidden. A `DOWNLOAD`
                // row with a price therefore still hides the cart.
                if ((data.itemPrice == null && !data.verifyIfIsOfferOnly()) || this@TrackHolder.type != Type.BUY) {
                    unBind()
                    visibility = View.GONE
                } else {
                    bindCart(mediaId = data.objectId, rxDisposer = rxDisposer)
                    visibility = View.VISIBLE
                }
            }
            // The button shows for `DOWNLOAD` and `LYRICS` rows, and its label reads lyrics only
            // for `LYRICS`. The holder's click handler uses the same `LYRICS` versus other split.
            binding.viewTrackLyricsButton.changeVisibility(this@TrackHolder.type != Type.BUY)
            binding.viewTrackLyricsButton.text = if (this@TrackHolder.type == Type.LYRICS) R.string.lb_lyrics.idToString(binding.root.context)
            else R.string.lb_download.idToString(binding.root.context)

            binding.viewTrackTitleTextView.bindPlayer(data, rxDisposer)

            binding.viewTrackVolocoImageView.setRecordButtonObservable(data.objectId, rxDisposer, data.allowsVolocoFeature())

            binding.viewTrackMusicianTextView.apply {
                // The musician label is hidden for owner tracks, but `setMusician` is still
                // called, so the view always holds current data.
                visibility = if (!isOwnerTrack) View.VISIBLE else View.GONE
                setMusician(mainActivityCallback, data, SizeView.MEDIUM)
            }

            binding.viewTrackVolocoImageView.setRecordButtonObservable(data.objectId, rxDisposer, data.allowsVolocoFeature())
        }
    }


    /**
     * The `javaClass` comparison cannot see the type argument, so items with different `D` compare
     * by `mediaId` alone. The casts to `MediaInterface` hold because `D` is bound to it.
     * `hashCode` uses the same key, so equal items hash alike.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (javaClass == other?.javaClass) {
            val itemOther = other as? TrackHolder<*>
            (this.model as MediaInterface).mediaId == (itemOther?.model as MediaInterface).mediaId

        } else false
    }

    override fun hashCode() = (this.model as MediaInterface).mediaId.hashCode()
    override fun getLayoutRes(): Int = LAYOUT_ID
    override fun getModel(): D = data

    companion object {
        private const val TAG = "TRACK_HOLDER"
        /**
         * Returned by `getLayoutRes`, so every track row inflates this one layout.
         */
        val LAYOUT_ID = R.layout.recyclerview_track_view_holder
    }

    /**
     * `BUY` shows the cart button and hides the lyrics button. `DOWNLOAD` and `LYRICS` do the
     * reverse. In those rows the button opens lyrics for `LYRICS` and calls `downloadMoreOption`
     * for `DOWNLOAD`.
     */
    enum class Type {
        BUY, DOWNLOAD, LYRICS
    }

    /**
     * All state fields are null until the first `update`. Since the holder is reused across items,
     * each bind overwrites every one of them.
     */
    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter), View.OnClickListener {
        private var eventData: EventCustomization? = null
        private var playable: Playable? = null
        private var simplePlayerTitlePresentation: SimplePlayerTitlePresentation? = null
        private var mediaInterface: MediaInterface? = null
        private var mainActivityCallbacks: MainActivityCallbacks? = null
        private var queueCallbacks: QueueCallbacks? = null
        private var playerCallbacks: PlayerQueueCallbacks? = null
        private var type: Type? = null
        val adapter: FlexibleAdapter<*> = adapter
        val binding: RecyclerviewTrackViewHolderBinding = RecyclerviewTrackViewHolderBinding.bind(view)
        private var downloadMoreOption: ((SimplePlayerTitlePresentation) -> Unit)? = null
        private var trackMoreOption: ((MediaInterface) -> Unit)? = null

        /**
         * One listener serves four views and `onClick` tells them apart by id. `type` defaults to
         * `BUY` until `update` sets it.
         */
        init {
            binding.viewTrackContainer.setOnClickListener(this)
            binding.viewTrackOptionsImageButton.setOnClickListener(this)
            binding.trackCartImageButton.setOnClickListener(this)
            binding.viewTrackLyricsButton.setOnClickListener(this)
            type = Type.BUY
        }

        /**
         * The same data object is stored under four interface views. It must also implement
         * `EventCustomization`, which the type bounds do not enforce, because of the unchecked
         * cast. Each activity cast yields null when that interface is not implemented.
         */
        fun <T> update(activity: Activity?, data: T, type: Type,
                       queueCallbacks: QueueCallbacks?,
                       trackMoreOption: ((MediaInterface) -> Unit)?,
                       downloadMoreOption: ((SimplePlayerTitlePresentation) -> Unit)?) where T : SimplePlayerTitlePresentation, T : Playable, T : MediaInterface {
            this.type = type
            mainActivityCallbacks = activity as? MainActivityCallbacks
            playerCallbacks = activity as? PlayerQueueCallbacks
            simplePlayerTitlePresentation = data
            playable = data
            mediaInterface = data
            eventData = data as EventCustomization
            this.queueCallbacks = queueCallbacks
            this.trackMoreOption = trackMoreOption
            this.downloadMoreOption = downloadMoreOption
        }

        /**
         * The base-class click runs first. After that, nothing happens unless `update` has set
         * `playable` and the presentation, and some item is currently playing: a null playing id
         * ignores all four buttons.
         */
        override fun onClick(view: View?) {
            super.onClick(view)
            playable?.let { playable ->
                val simplePlayerTitlePresentation = simplePlayerTitlePresentation ?: return
                val actualPlayingId = simplePlayerTitlePresentation.currentPlayableObservable?.value?.playableItemId
                if (actualPlayingId != null) {
                    when (view?.id) {
                        // Tapping the row that is already playing opens its page by `playerId`,
                        // passing the sponsored flag. Tapping any other row asks `queueCallbacks`
                        // for a queue built from this playable and starts it. A null `playerId`,
                        // fragment or queue ends the click quietly.
                        R.id.viewTrackContainer -> {
                            // if it's the same track that is playing open its page
                            if (playable.playableItemId == actualPlayingId) {
                                val fragment = ViewsWrapper.getFragmentByIdType(simplePlayerTitlePresentation.playerId ?: return,
                                                                                mediaInterface?.isFromSponsoredInteraction
                                                                                == true).let {
                                    it ?: return
                                }
                                mainActivityCallbacks?.pushFragment(fragment)
                                AlgoliaEventStore.generatePersonalizationEvent(eventData?.getEventData(ActionType.VIEW))
                            } else {
                                // else play the track
                                val newQueue = queueCallbacks?.getQueue(playable) ?: return
                                playerCallbacks?.playNewQueue(newQueue)
                            }
                        }
                        // Without a custom `trackMoreOption`, the factory's result is shown as a
                        // bottom sheet. The cast assumes that result is a
                        // `BottomSheetDialogFragment`.
                        R.id.viewTrackOptionsImageButton -> {
                            val media = mediaInterface ?: return

                            if (trackMoreOption == null) {
                                val fragment = (ViewsWrapper.loadMoreOptions?.invoke(media) ?: return) as BottomSheetDialogFragment
                                mainActivityCallbacks?.showBottomSheet(fragment)
                            } else {
                                trackMoreOption?.invoke(media)
                            }
                        }
                        // Opens the same license selection as the badge's label action, but keyed
                        // by `playerId` and using `queryId` and `position` from the stored event
                        // data.
                        R.id.trackCartImageButton -> {
                            val fragment = ViewsWrapper.loadSelectLicense(simplePlayerTitlePresentation.playerId ?: return,
                                                                          eventData?.queryId, eventData?.position)
                                    ?: return
                            mainActivityCallbacks?.showFragment(fragment)
                            AlgoliaEventStore.generatePersonalizationEvent(eventData?.getEventData(ActionType.BUY_CLICKED))
                        }
                        // Any type other than `LYRICS` reaches `downloadMoreOption`, including
                        // `BUY`, although the button is hidden in that case. `loadLyricFragment`
                        // is keyed by `playableItemId`.
                        R.id.viewTrackLyricsButton  -> {
                            if (type == Type.LYRICS) {
                                ViewsWrapper.loadLyricFragment?.invoke(playable.playableItemId)?.let {
                                    mainActivityCallbacks?.pushFragment(it)
                                }
                            } else {
                                downloadMoreOption?.invoke(simplePlayerTitlePresentation)
                            }

                        }
                    }
                }
            }
        }
    }
}
