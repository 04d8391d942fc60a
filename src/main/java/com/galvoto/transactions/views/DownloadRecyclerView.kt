/*
 * Shows a vertical list through one adapter built at construction, lets the user toggle selection
 * by tapping a check button on download link rows, and records toggled positions in a list shared
 * with the caller. setup must run before the list appears, because init only builds the adapter
 * and never attaches it; update then clears the adapter, reapplies the given selected positions
 * and redraws every row.
 */
package com.galvoto.transactions.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.downloads.holders.DownloadLinkHolder
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.models.downloads.DownloadLink
import com.galvoto.transactions.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class DownloadRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    /**
     * update replaces this with the caller's own list rather than a copy, so positions toggled by
     * taps show up in that list too.
     */
    private var positionsSelected: MutableList<Int> = mutableListOf()
    private lateinit var galvoToAdapter: GalvoToAdapter<IFlexible<*>>

    init {
        galvoToAdapter = GalvoToAdapter(emptyList<IFlexible<*>>())
            .apply {
                mode = 2

                mItemClickListener =
                    FlexibleAdapter.OnItemClickListener { view: View, position: Int ->

                        val adapter = this

                        // The listener returns true only for a download link row tapped on its
                        // check button; any other tap leaves both the selection and this list
                        // unchanged.
                        return@OnItemClickListener (adapter.getItem(position) is DownloadLinkHolder &&
                                view.id == R.id.downloadOptionCheckButton).apply {

                            if (!this) return@apply

                            adapter.toggleSelection(position)
                            adapter.notifyItemChanged(position)

                            if (position in positionsSelected) positionsSelected.remove(position)
                            else positionsSelected.add(position)
                        }
                    }
            }
    }

    fun update(
        downloadLinks: List<DownloadLink>,
        selectedPositions: MutableList<Int>
    ) {
        positionsSelected = selectedPositions

        galvoToAdapter.apply {

            clear()

            downloadLinks.forEach {
            }

            selectedPositions.forEach {
                toggleSelection(it)
            }

            notifyDataSetChanged()
        }
    }

    fun setup() {
        layoutManager = LinearLayoutManager(context)
        adapter = galvoToAdapter
    }

    companion object {
        const val TAG = "DOWNLOAD_RECYCLER_VIEW"
    }
}
