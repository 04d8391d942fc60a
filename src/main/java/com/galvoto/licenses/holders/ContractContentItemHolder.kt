/*
 * Shows one content of a contract in a list row and turns taps on it into playback commands.
 * bindViewHolder fills the row's ContentInfoView and records this item on the holder. The holder's
 * click listener then calls play, which hands the content to the hosting activity when that
 * activity implements PlayerQueueCallbacks.
 */
package com.galvoto.licenses.holders

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.licenses.R
import com.galvoto.licenses.models.ContentItemData
import com.galvoto.licenses.views.ContentInfoView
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
 * A content attached to a contract: its artwork, title and eligibility. Unless viewOnly, a tap
 * plays it in the queue queueCallbacks builds, or pauses and resumes it when it is the one playing.
 */
class ContractContentItemHolder(
    private val activity: Activity?,
    private val data: ContentItemData,
    private val viewOnly: Boolean,
    private val queueCallbacks: QueueCallbacks?,
    private val disposer: RxDisposer
) : AbstractFlexibleItem<ContractContentItemHolder.ViewHolder>(), IHolder<ContentItemData> {

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // A null holder binds nothing. Payloads are not read, so every bind redraws the whole row.
        holder ?: return
        // Holders are recycled between rows, and the click listener is set only once, in the
        // holder's init. That listener reads this field to reach whichever item is bound now.
        holder.item = this
        holder.contentInfoView.setSimpleContentData(data, disposer)
    }

    internal fun play() {
        if (viewOnly) return
        // A null activity, or one that does not implement PlayerQueueCallbacks, makes a tap do
        // nothing.
        val playerCallbacks = activity as? PlayerQueueCallbacks ?: return
        if (BasePlayer.isCurrentPlayable(data)) {
            playerCallbacks.switchPlay()
        } else {
            // If queueCallbacks is null, or it returns no queue for this content, nothing starts
            // playing.
            playerCallbacks.playNewQueue(queueCallbacks?.getQueue(data) ?: return)
        }
    }

    /**
     * Two items for the same content id count as equal even when they are different objects.
     * hashCode uses the same id, so the two stay consistent in hashed collections.
     */
    override fun equals(other: Any?): Boolean = this === other || (other is ContractContentItemHolder && other.data.id == data.id)

    override fun hashCode(): Int = data.id.hashCode()

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun getModel(): ContentItemData = data

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_contract_content_item
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        /**
         * The !! throws if the inflated layout has no contractContentInfoView.
         */
        val contentInfoView: ContentInfoView = view.findViewById<ContentInfoView>(R.id.contractContentInfoView)!!
        var item: ContractContentItemHolder? = null

        init {
            contentInfoView.setOnClickListener { item?.play() }
        }
    }
}
