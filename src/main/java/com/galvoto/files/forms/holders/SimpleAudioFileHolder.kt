/*
 * Each ViewHolder binds its layout once and installs both click listeners in init. The listeners
 * reach the row's item only through the item field, which bindViewHolder sets on every bind, so a
 * recycled row acts for the item now shown. Equality and hash code rest on the asset id alone.
 */
package com.galvoto.files.forms.holders

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.files.R
import com.galvoto.files.databinding.RecyclerviewSimpleAudioFileBinding
import com.galvoto.global.extensions.millisToMinutesLabel
import com.galvoto.models.files.Asset
import com.galvoto.models.player.PlayerQueueCallbacks
import com.galvoto.models.player.QueueCallbacks
import com.galvoto.player.controler.players.BasePlayer
import com.galvoto.views.components.RxDisposer
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * An audio file row (e.g. a sound kit's sample): its name and length, and a play button that
 * follows the player. Play starts the queue queueCallbacks builds from the file, or pauses and
 * resumes it when the file is the one playing; a tap on the row runs onClick.
 */
class SimpleAudioFileHolder(
    private val activity: Activity?,
    private val asset: Asset,
    private val rxDisposer: RxDisposer,
    private val queueCallbacks: QueueCallbacks?,
    private val onClick: () -> Unit
) : AbstractFlexibleItem<SimpleAudioFileHolder.ViewHolder>(), IHolder<Asset> {

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder ?: return
        // Must be set before any tap is handled. Until the first bind, item is null and both
        // listeners do nothing.
        holder.item = this
        with(holder.binding) {
            simpleAudioFileTitleTextView.text = asset.file.title
            simpleAudioFileDurationTextView.text = asset.file.durationMillis.millisToMinutesLabel()
            // Hands the button the file and the caller's rxDisposer so it can follow the player.
            simpleAudioFilePlayButton.bindPlayer(asset.file, rxDisposer = rxDisposer)
        }
    }

    internal fun play() {
        // Does nothing when activity is null or does not implement PlayerQueueCallbacks.
        val playerCallbacks = activity as? PlayerQueueCallbacks ?: return
        // If this file is already the current playable, switchPlay toggles it instead of building
        // a new queue.
        if (BasePlayer.isCurrentPlayable(asset.file)) {
            playerCallbacks.switchPlay()
        } else {
            // A null queueCallbacks or a null queue from getQueue returns without playing.
            playerCallbacks.playNewQueue(queueCallbacks?.getQueue(asset.file) ?: return)
        }
    }

    internal fun click() = onClick()

    /**
     * Two holders for the same asset id are equal even if other fields differ. hashCode uses the
     * same id to stay consistent.
     */
    override fun equals(other: Any?): Boolean = this === other || (other is SimpleAudioFileHolder && other.asset.id == asset.id)

    override fun hashCode(): Int = asset.id.hashCode()

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun getModel(): Asset = asset

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_simple_audio_file
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewSimpleAudioFileBinding.bind(view)
        var item: SimpleAudioFileHolder? = null

        init {
            // Listeners read item at tap time rather than holding one item, since the ViewHolder
            // outlives the items bound to it.
            binding.simpleAudioFilePlayButton.setOnClickListener { item?.play() }
            binding.simpleAudioFileContainer.setOnClickListener { item?.click() }
        }
    }
}
