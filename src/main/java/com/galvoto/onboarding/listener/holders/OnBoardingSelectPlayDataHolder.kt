/*
 * Binds one selectable, playable onboarding item into a grid cell. The selection is kept on the
 * OnBoardingSelectPlayData itself, so it survives rebinding and whoever holds the model can read
 * it. Every change calls playDataSelectedCallback. The play button is tied to the player by the
 * item's id, and playback goes through PlayerCallbacks.
 */
package com.galvoto.onboarding.listener.holders

import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.onboarding.R
import com.galvoto.onboarding.listener.models.OnBoardingSelectPlayData
import com.galvoto.player.controler.players.BasePlayer
import com.galvoto.player.interfaces.PlayerCallbacks
import com.galvoto.playerviews.views.SimplePlayButton
import com.galvoto.models.player.TracksSingleQueue
import com.galvoto.views.components.AvatarImageView
import com.galvoto.views.components.RxDisposer
import com.galvoto.views.components.basic.GalvoToTextView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * A genre or creator cell of onboarding: a tap on the cell selects or unselects it, the button
 * plays or stops its preview.
 */
class OnBoardingSelectPlayDataHolder(
    private val playData: OnBoardingSelectPlayData,
    private val playerCallbacks: PlayerCallbacks?,
    private val rxDisposer: RxDisposer,
    private val playDataSelectedCallback: () -> Unit
) : AbstractFlexibleItem<OnBoardingSelectPlayDataHolder.ViewHolder>() {

    /**
     * Renames the property getter on the JVM because its default name would clash with getModel
     * below; both return the same model.
     */
    @get:JvmName("playDataModel")
    val model: OnBoardingSelectPlayData get() = playData

    fun getModel(): OnBoardingSelectPlayData = playData

    override fun getLayoutRes(): Int = R.layout.recyclerview_onboarding_select_play_data

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder ?: return
        // The avatar is only updated when image data is present.
        playData.avatarData?.let {
            holder.imageView.updateAvatar(it.avatar, it.placeholder, it.sideSize, it.imageFormat, it.radiusSquareSize)
        }
        holder.titleTextView.text = playData.title
        holder.subtitleTextView.text = playData.subtitle
        holder.subtitleTextView.changeVisibility(playData.subtitle != null)
        holder.itemView.isSelected = playData.isSelected
        // Flips the model's flag first, then mirrors it on the view and notifies, so the callback
        // already sees the new selection.
        holder.itemView.setOnClickListener {
            playData.isSelected = !playData.isSelected
            it.isSelected = playData.isSelected
            playDataSelectedCallback()
        }

        val playable = playData.playable
        // Without a playable track the button is hidden, and the rest of the binding, including
        // its click listener, is skipped.
        holder.playButton.changeVisibility(playable != null)
        playable ?: return
        holder.playButton.bindPlayer(playData.id, playData.playButtonData, playData.stopButtonData, rxDisposer)
        holder.playButton.setOnClickListener {
            // A tap on the item that is already the current queue only switches playback; any
            // other item starts a new queue holding just its one track under its id.
            if (BasePlayer.isCurrentQueue(playData.id)) {
                playerCallbacks?.switchPlay()
            } else {
                playerCallbacks?.playNewQueue(TracksSingleQueue(playData.id, playable, listOf(playable), true))
            }
        }
    }

    /**
     * Cells are equal when their models share an id, and hashCode uses the same id.
     */
    override fun equals(other: Any?): Boolean =
        this === other || (other?.javaClass == javaClass && (other as OnBoardingSelectPlayDataHolder).playData.id == playData.id)

    override fun hashCode(): Int = playData.id.hashCode()

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val imageView: AvatarImageView = ViewCompat.requireViewById(view, R.id.onBoardingSelectPlayDataImageView)
        val titleTextView: GalvoToTextView = ViewCompat.requireViewById(view, R.id.onBoardingSelectPlayDataTitleTextView)
        val subtitleTextView: GalvoToTextView = ViewCompat.requireViewById(view, R.id.onBoardingSelectPlayDataSubtitleTextView)
        val playButton: SimplePlayButton = ViewCompat.requireViewById(view, R.id.onBoardingSelectPlayDataPlayButton)
    }
}
