/*
 * Adds horizontal insets to listed holder classes only, alternating by adapter position: even
 * positions get smallSideMargin on the left and bigSideMargin on the right, odd positions the
 * reverse. Margins are dimension resource ids resolved through idToDimen.
 */
package com.galvoto.mobile.details.decorator

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToDimen
import kotlin.reflect.KClass

class DetailsGridSpaceDecoration(private val context: Context?, private var holders: List<KClass<out RecyclerView.ViewHolder>>, private val smallSideMargin: Int, private val bigSideMargin: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val viewHolder = parent.getChildViewHolder(view)

        // Adding margin to the listed holders' cells based on which cell (left vs right) the current view is
        if (holders.any { it == viewHolder::class }) {
            // Example: position 4 gives left small and right big, while position 5 mirrors it;
            // NO_POSITION (-1) gives remainder -1, so it takes the odd branch.
            if (position % 2 == 0) {
                outRect.left = smallSideMargin.idToDimen(context)
                outRect.right = bigSideMargin.idToDimen(context)
            } else {
                outRect.left = bigSideMargin.idToDimen(context)
                outRect.right = smallSideMargin.idToDimen(context)
            }
        }
    }

}
