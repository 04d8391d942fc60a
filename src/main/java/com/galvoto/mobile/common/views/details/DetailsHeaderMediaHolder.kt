/*
 * A FlexibleAdapter list item that draws the top of a media details screen: an avatar, a title, a
 * musician subtitle and a play button, all filled from a DetailsMediaHeaderData model. Each bind
 * first passes the item's activity, playable, queue callbacks, queue id and image action into the
 * reused ViewHolder through update, then fills the views. The ViewHolder keeps those values so
 * that a later tap on the play button can start the playable's queue or toggle playback through
 * the activity's PlayerCallbacks. A tap on the avatar runs the header action instead. Equality and
 * hashing use only the model.
 */
package com.galvoto.mobile.common.views.details

import android.app.Activity
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.RecyclerviewDetailsMediaHeaderBinding
import com.galvoto.models.DetailsMediaHeaderData
import com.galvoto.models.SizeView
import com.galvoto.models.images.ImageFormat
import com.galvoto.models.interfaces.presentation.SimpleMusicianLabelPresentation
import com.galvoto.models.interfaces.presentation.SimplePlayerTitlePresentation
import com.galvoto.models.player.Playable
import com.galvoto.player.interfaces.PlayerCallbacks
import com.galvoto.models.player.QueueCallbacks
import com.galvoto.views.components.RxDisposer
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class DetailsHeaderMediaHolder(
    private var activity: Activity?,
    private val rxDisposer: RxDisposer? = null,
    private var detailsHeader: DetailsMediaHeaderData,
    private val queueCallbacks: QueueCallbacks? = null,
    private val queueId: String? = null,
    private val isButtonPlayVisible: Boolean = true,
    private val globalHeaderAction: (() -> Unit)? = null
) :
    AbstractFlexibleItem<DetailsHeaderMediaHolder.ViewHolder>(),
    IHolder<DetailsMediaHeaderData> {


    /**
     * Only the model is compared, so two items with equal DetailsMediaHeaderData count as the same
     * item even if their activity, queue id or flags differ; hashCode must stay in step with this.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            // Subclass instances are rejected here; the smart cast on the next line is what allows
            // other.model to be read.
            javaClass != other?.javaClass -> false
            other !is DetailsHeaderMediaHolder -> false
            else -> model == other.model
        }
    }

    override fun hashCode(): Int {
        return model.hashCode()
    }

    companion object {
        private const val TAG = "DETAILS_HEADER_HOLDER"
        const val LAYOUT_ID = R.layout.recyclerview_details_media_header
    }

    /**
     * The holder registers itself as the click listener for the play button and the avatar when it
     * is built, and onClick tells them apart by view id.
     */
    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewDetailsMediaHeaderBinding.bind(view).also {
            it.detailsHeaderMediaPlayButton.setOnClickListener(this)
            it.detailsHeaderMediaImageViewView.setOnClickListener(this)
        }
        /**
         * These fields are overwritten on every update call, because one holder is reused for many
         * bindings and must act on the item it currently shows.
         */
        private var mainActivityCallbacks: MainActivityCallbacks? = null
        private var playerCallbacks: PlayerCallbacks? = null
        private var queueCallbacks: QueueCallbacks? = null
        private var queueId: String? = null
        private var playable: Playable? = null
        private var globalHeaderAction: (() -> Unit)? = null

        fun update(
            activity: Activity?,
            playable: Playable?,
            queueCallbacks: QueueCallbacks?,
            queueId: String?,
            globalHeaderAction: (() -> Unit)?
        ) {
            this.playable = playable
            // An activity that does not implement the interface leaves the field null, and a null
            // playerCallbacks turns play taps into no-ops.
            mainActivityCallbacks = if (activity is MainActivityCallbacks) activity else null
            playerCallbacks = if (activity is PlayerCallbacks) activity else null
            this.queueCallbacks = queueCallbacks
            this.queueId = queueId
            this.globalHeaderAction = globalHeaderAction
        }

        override fun onClick(view: View?) {
            // Calling super keeps the adapter's own item click handling before the button-specific
            // action runs.
            super.onClick(view)
            when (view?.id) {
                R.id.detailsHeaderMediaPlayButton -> {
                    val thisPlayable = playable
                    val callback = playerCallbacks ?: return
                    val presentation = thisPlayable as? SimplePlayerTitlePresentation
                    // This is null when the playable is not a presentation or nothing is playing.
                    // For example, with this item's id "a", a current id "b" and an inactive
                    // queue, the branch below builds a new queue; with a current id of "a",
                    // playback is toggled instead.
                    val currentPlayableId = presentation?.currentPlayableObservable?.value?.playableItemId
                    // Toggle playback if this item is already playing or its queue is active, otherwise start its queue
                    if ((presentation == null || thisPlayable?.playableItemId != currentPlayableId) &&
                        !callback.isCurrentQueue(queueId)
                    ) {
                        // If there are no queue callbacks, or no queue can be built, the tap does
                        // nothing.
                        val queue = queueCallbacks?.getQueue(thisPlayable) ?: return
                        callback.playNewQueue(queue)
                        return
                    }
                    callback.switchPlay()
                }
                // A null action makes avatar taps do nothing.
                R.id.detailsHeaderMediaImageViewView -> globalHeaderAction?.invoke()
                else -> {
                }
            }
        }
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) = ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        val playable = detailsHeader.playable
        // The holder is updated before the views are filled, so its click handler never acts on
        // the item that previously used this holder.
        holder?.also { viewHolder ->
            viewHolder.update(activity, playable, queueCallbacks, queueId, globalHeaderAction)
            viewHolder.binding.also {
                it.detailsHeaderMediaImageViewView.updateAvatar(
                    avatar = detailsHeader.avatar,
                    placeholder = detailsHeader.placeholderRes,
                    sideSize = R.dimen.detailsMediaHeaderAvatarSideSize,
                    imageFormat = ImageFormat.SQUARE
                )
                it.detailsHeaderInformationTitleTextView.also { titleView ->
                    titleView.text = detailsHeader.title
                    // The title follows the player only when the playable is a presentation and an
                    // rxDisposer was given; otherwise the title stays as static text.
                    if (playable is SimplePlayerTitlePresentation) {
                        rxDisposer?.also { rxDisposer ->
                            titleView.bindPlayer(playable, rxDisposer)
                        }
                    }
                }
                // The profile must implement SimpleMusicianLabelPresentation, because the hard
                // cast throws ClassCastException otherwise.
                it.detailsHeaderInformationSubtitleTextView.also { profileView ->
                    profileView.setMusician(
                        activity as? MainActivityCallbacks,
                        detailsHeader.profile as SimpleMusicianLabelPresentation,
                        SizeView.MEDIUM
                    )
                }
                when {
                    // A queue binding takes priority. With a queue id but no rxDisposer, the
                    // playable branch runs instead. With neither, the button is left bound from
                    // its previous use.
                    queueId != null && rxDisposer != null -> {
                        it.detailsHeaderMediaPlayButton.bindPlayer(queueId, rxDisposer = rxDisposer)
                    }
                    playable != null -> {
                        it.detailsHeaderMediaPlayButton.bindPlayer(
                            playable,
                            rxDisposer = rxDisposer
                        )
                    }
                }
                // Visibility is applied after binding, so a hidden button is still bound to the
                // player.
                it.detailsHeaderMediaPlayButton.isVisible = isButtonPlayVisible
            }
        }
    }

    /**
     * Equality, hashing and IHolder all use this model.
     */
    override fun getModel(): DetailsMediaHeaderData = detailsHeader

    override fun getLayoutRes(): Int = LAYOUT_ID
}
