/*
 * Sets horizontal offsets for two-column search grid cells, giving one side a small margin and the
 * other a big one according to position parity. The margins are resource ids turned into sizes on
 * each call. SoundKit cells shift their parity by start, which updateStartValue changes for later
 * layout passes.
 */
package com.galvoto.search.decorators

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToDimen
import com.galvoto.views.holders.media.AlbumHolder
import com.galvoto.views.holders.media.PlaylistHolder
import com.galvoto.views.holders.media.SoundKitHolder
import com.galvoto.views.holders.media.TrackCarouselHolder
import com.galvoto.views.holders.media.ad.AlbumAdHolder

class SearchGridSpaceDecoration(
    private val context: Context,
    private val smallSideMargin: Int,
    private val bigSideMargin: Int,
    private var start: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        val position = parent.getChildAdapterPosition(view)
        val holder = parent.getChildViewHolder(view)
        if (holder is PlaylistHolder.ViewHolder
            || holder is AlbumAdHolder.ViewHolder
            || holder is AlbumHolder.ViewHolder
            || holder is TrackCarouselHolder.ViewHolder) {
            // Odd positions take the big margin on the left, so position 3 gets a big left and a
            // small right; NO_POSITION (-1) also lands here because -1 % 2 is -1.
            if (position % 2 != 0) {
                outRect.left = bigSideMargin.idToDimen(context)
                outRect.right = smallSideMargin.idToDimen(context)
            } else {
                outRect.left = smallSideMargin.idToDimen(context)
                outRect.right = bigSideMargin.idToDimen(context)
            }
        } else {
            if (holder is SoundKitHolder.ViewHolder) {
                // With start 1, position 4 gives 5, which is odd, so the cell gets a small left
                // and a big right, the reverse of the rule above for the same parity; other holder
                // types keep the offsets passed in.
                if ((start + position) % 2 != 0) {
                    outRect.left = smallSideMargin.idToDimen(context)
                    outRect.right = bigSideMargin.idToDimen(context)
                } else {
                    outRect.left = bigSideMargin.idToDimen(context)
                    outRect.right = smallSideMargin.idToDimen(context)
                }
            }
        }
    }

    fun updateStartValue(start: Int) {
        this.start = start
    }
}
