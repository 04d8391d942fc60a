/*
 * Binds one data object, which supplies texts, an avatar, a badge and playback info, into an
 * extra-large badge row of a FlexibleAdapter list. bindViewHolder first hands the activity, data,
 * queue callbacks and options action to the ViewHolder through update. It then fills the title,
 * subtitle, avatar, badge, play button and options button from the data. The ViewHolder keeps
 * those values in mutable fields so its single onClick can route taps. Taps on the container and
 * the play button either toggle the current playable or start a new queue, and the options button
 * reports the object id.
 */
package com.galvoto.playerviews.views

import android.app.Activity
import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.models.enums.ButtonState
import com.galvoto.models.interfaces.presentation.AvatarPresentation
import com.galvoto.models.interfaces.presentation.BadgePresentation
import com.galvoto.models.interfaces.presentation.TextsPresentation
import com.galvoto.models.player.Playable
import com.galvoto.models.player.PlayerQueueCallbacks
import com.galvoto.models.player.QueueCallbacks
import com.galvoto.player.controler.players.BasePlayer
import com.galvoto.playerviews.R
import com.galvoto.playerviews.databinding.RecyclerviewDisplayPlayFullBadgeExtraLargeImageBinding
import com.galvoto.views.components.RxDisposer
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * Generic flexible holder
 */
class DisplayPlayImageFullBadgeExtraLargeHolder<D>(
    private val activity: Activity?,
    private val data: D,
    private val queueCallbacks: QueueCallbacks? = null,
    private val buttonState: ButtonState = ButtonState.DEFAULT,
    private var rxDisposer: RxDisposer,
    private val onOptionsCickAction: ((objectId: String) -> Unit)? = null
) : AbstractFlexibleItem<DisplayPlayImageFullBadgeExtraLargeHolder.ViewHolder>(),
    IHolder<D> where D : Identifiable, D : TextsPresentation, D : AvatarPresentation, D : BadgePresentation, D : Playable {

    /**
     * Two items are equal when they are the same class and their data carry the same identifier,
     * so a rebuilt item for the same object matches the existing one.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true else {
            (javaClass == other?.javaClass)
                    && ((other as? DisplayPlayImageFullBadgeExtraLargeHolder<*>?)?.data as Playable).identifier == data.identifier
        }
    }

    /**
     * Hashes only the identifier, matching what equals compares.
     */
    override fun hashCode() = data.identifier.hashCode()

    override fun getLayoutRes() = LAYOUT_ID

    override fun getModel() = data

    override fun createViewHolder(
        view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) = ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // A null holder binds nothing. update runs before the views are filled so the holder's
        // click handling refers to this item's data.
        holder?.let { vh ->
            vh.update(activity, data, queueCallbacks, onOptionsCickAction)
            val vb = vh.binding
            val context = vb.root.context
            vb.fullPlayBadgeExtraLargeTitleTextView.run {
                bindPlayer(data, rxDisposer)
                text = data.getTitle(context)
            }
            vb.fullPlayBadgeExtraLargeSubtitleTextView.run {
                // The subtitle view is hidden when the subtitle is null or empty, and shown
                // otherwise.
                changeVisibility(visible = !data.getSubtitle(context).isNullOrEmpty())
                text = data.getSubtitle(context)
            }
            vb.fullPlayBadgeExtraLargeAvatarImageView.run {
                changeVisibility(data.isAvatarVisible)
                (data as? AvatarPresentation)?.run {
                    updateAvatar(
                        avatar, placeholderRes, R.dimen.viewAvatarItemSideSize, format
                    )
                }
            }
            vb.fullPlayBadgeExtraLargeBadgeTextView.run {
                // The badge appears only when badgeState is non-null. Its text and icon are set
                // for that state, and with no state the view is GONE.
                data.badgeState?.let { badgeState ->
                    setBadge(
                        data.getDescription(context), badgeState
                    )
                    visibility = View.VISIBLE
                    setBadgeIcon(data.badgeIcon, badgeState)
                } ?: run {
                    visibility = View.GONE
                }
            }
            vb.fullPlayBadgeExtraLargePlayButton.run {
                var showPlayButton = false

                // The play button needs both a non-zero duration and a non-empty URL. For example,
                // durationMillis 0 with any URL leaves it hidden and not bound to the player.
                if (data.durationMillis != 0L && data.urlToPlay.isNotEmpty()) {
                    showPlayButton = true
                }
                if (showPlayButton) {
                    bindPlayer(data, rxDisposer = rxDisposer)
                }
                changeVisibility(showPlayButton)
            }

            // The options button image comes from buttonState, given the app secondary color
            // resource.
            vb.fullPlayBadgeExtraLargeButton.setImageDrawable(buttonState.getDrawableButton(context,
                R.color.appSecondaryColor
            ))

        }
    }

    /**
     * Holds the row's views and the values from the last update, and serves as the click listener
     * for the options button, the play button and the container.
     */
    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter) {

        val binding = RecyclerviewDisplayPlayFullBadgeExtraLargeImageBinding.bind(view)

        /**
         * These stay null until update runs from bindViewHolder, and they are replaced on every
         * rebind.
         */
        private var playable: Playable? = null
        private var playerCallbacks: PlayerQueueCallbacks? = null
        private var queueCallbacks: QueueCallbacks? = null
        private var onOptionsCickAction: ((objectId: String) -> Unit)? = null

        init {
            binding.fullPlayBadgeExtraLargeButton.setOnClickListener(this)
            binding.fullPlayBadgeExtraLargePlayButton.setOnClickListener(this)
            binding.fullBadgeExtraLargeViewContainer.setOnClickListener(this)
        }

        fun update(
            activity: Activity?,
            playable: Playable,
            queueCallbacks: QueueCallbacks?,
            onOptionsCickAction: ((objectId: String) -> Unit)?
        ) {
            this.playable = playable
            // This is non-null only when the activity implements PlayerQueueCallbacks. Otherwise,
            // play taps reach no player.
            playerCallbacks = activity as? PlayerQueueCallbacks
            this.queueCallbacks = queueCallbacks
            this.onOptionsCickAction = onOptionsCickAction
        }

        override fun onClick(view: View?) {
            // Calls the base FlexibleViewHolder click handling before routing by view id.
            super.onClick(view)
            when (view?.id) {
                R.id.fullBadgeExtraLargeViewContainer,
                R.id.fullPlayBadgeExtraLargePlayButton -> {
                    // If this row's playable has the same objectId as the player's current
                    // playable, play is toggled instead of restarting. When both objectIds are
                    // null, the check also holds.
                    if (playable?.objectId == BasePlayer.currentPlayableObservable.value?.objectId) {
                        playerCallbacks?.switchPlay()
                    } else {
                        // Nothing plays when there are no queue callbacks or when getQueue returns
                        // null.
                        val queue = queueCallbacks?.getQueue(playable) ?: return
                        playerCallbacks?.playNewQueue(queue)
                    }
                }
                R.id.fullPlayBadgeExtraLargeButton -> {
                    // Passes an empty string when no playable has been set.
                    onOptionsCickAction?.invoke(playable?.objectId ?: "")
                }
            }
        }
    }

    companion object {
        private const val TAG = "DISPLAY_IMAGE_FULL_BG_XL_HOLDER"

        @LayoutRes
        val LAYOUT_ID = R.layout.recyclerview_display_play_full_badge_extra_large_image
    }
}
