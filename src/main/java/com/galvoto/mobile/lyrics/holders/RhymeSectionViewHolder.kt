/*
 * Displays one section title string in the rhyme list.
 */
package com.galvoto.mobile.lyrics.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.RecyclerviewRhymeSectionBinding

class RhymeSectionViewHolder(view: View): RecyclerView.ViewHolder(view) {

    companion object{
        private const val TAG = "RHYME_SECTION_HOLDER"

        const val LAYOUT_ID = R.layout.recyclerview_rhyme_section
    }

    /**
     * Binds the item view once, so each bind only sets the text.
     */
    val binding = RecyclerviewRhymeSectionBinding.bind(view)

    fun bind(item: String){
        binding.titleTextView.text = item
    }
}
