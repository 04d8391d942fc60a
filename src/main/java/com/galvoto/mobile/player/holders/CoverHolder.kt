/*
 * Wraps one Playable as a FlexibleAdapter list item that inflates the cover layout and, on bind,
 * hands the playable to the row's cover view. Item identity follows the Playable itself: equals
 * and hashCode both defer to the model, so the adapter treats two holders built from equal
 * playables as the same item.
 */
package com.galvoto.mobile.player.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.RecyclerviewCoverBinding
import com.galvoto.models.player.Playable
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class CoverHolder(private val playable: Playable) : AbstractFlexibleItem<CoverHolder.ViewHolder>(), IHolder<Playable> {
    override fun getModel() = playable

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    /**
     * A null holder skips binding, and payloads are ignored, so every bind, partial or full,
     * redraws the cover from the playable.
     */
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: ViewHolder?, position: Int, payloads: MutableList<Any>?) {
        holder?.apply {
            binding.trackCoverView.update(playable)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as CoverHolder
        return model == other.model
    }

    override fun hashCode(): Int {
        return playable.hashCode()
    }

    /**
     * Binds the row view once at construction so later binds reuse the generated view references
     * instead of looking them up again.
     */
    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding: RecyclerviewCoverBinding = RecyclerviewCoverBinding.bind(view)
    }

    companion object {
        const val LAYOUT_ID = R.layout.recyclerview_cover
        private const val TAG = "COVER_HOLDER"
    }
}
