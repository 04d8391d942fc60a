/*
 * Shows a mixed list of Rhyme items, Placeholder messages and section titles in one RecyclerView.
 * Each item's view type is its layout resource id, so onCreateViewHolder can map it back to a
 * holder class. clear and addItem change the backing list without notifying the adapter, so the
 * caller must call a notify method after using them.
 */
package com.galvoto.mobile.lyrics.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.inflate
import com.galvoto.mobile.R
import com.galvoto.mobile.lyrics.holders.RhymeSectionViewHolder
import com.galvoto.mobile.lyrics.holders.RhymeViewHolder
import com.galvoto.mobile.lyrics.models.Rhyme
import com.galvoto.models.Placeholder
import com.galvoto.views.holders.MessagePlaceViewHolder

class RhymesRecyclerAdapter(private val listData: MutableList<Any>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = listData.size

    override fun getItemViewType(position: Int): Int {
        // A position outside the list gives null, which falls to the section layout.
        val item = listData.getOrNull(position)

        // Anything that is not a Rhyme or Placeholder gets the section layout, but only a String
        // is bound in onBindViewHolder.
        return when (item){
            is Rhyme -> R.layout.recyclerview_rhyme
            is Placeholder -> MessagePlaceViewHolder.LAYOUT_ID
            else -> R.layout.recyclerview_rhyme_section
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when(viewType) {
            R.layout.recyclerview_rhyme -> RhymeViewHolder(parent.inflate(R.layout.recyclerview_rhyme, false))
            MessagePlaceViewHolder.LAYOUT_ID -> MessagePlaceViewHolder(
                parent.inflate(MessagePlaceViewHolder.LAYOUT_ID, false))
            else -> RhymeSectionViewHolder(parent.inflate(R.layout.recyclerview_rhyme_section, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = listData.getOrNull(position)

        // The as? casts give null when the holder type does not match, so nothing is bound; items
        // of any other type match no branch and keep the recycled view's old content.
        when {
            item is Rhyme ->
                (holder as? RhymeViewHolder)?.bind(item)
            item is Placeholder ->
                (holder as? MessagePlaceViewHolder)?.bind(item)

            item is String ->
                (holder as? RhymeSectionViewHolder)?.bind(item)
        }
    }

    fun clear(){
        listData.clear()
    }

    fun addItem(item: Any){
        listData.add(item)
    }
}
