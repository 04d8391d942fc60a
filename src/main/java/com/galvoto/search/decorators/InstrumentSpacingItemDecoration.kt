/*
 * Gives list items mirrored horizontal spacing: items at even adapter positions get the big margin
 * on the left and the small one on the right, odd positions the reverse. Every item gets the same
 * top margin and no bottom margin. Each margin is an Int passed through idToDimen with the stored
 * context.
 */
package com.galvoto.search.decorators

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToDimen

class InstrumentSpacingItemDecoration(
    private val context: Context,
    private val smallSideMargin: Int,
    private val bigSideMargin: Int,
    private val topMargin: Int
): RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A position of -1 (RecyclerView.NO_POSITION) gives -1 % 2 == -1 in Kotlin, so it takes
        // the odd branch.
        val itemIndex: Int = parent.getChildAdapterPosition(view)

        if (itemIndex % 2 == 0) {
            outRect.left = bigSideMargin.idToDimen(context)
            outRect.top = topMargin.idToDimen(context)
            outRect.right = smallSideMargin.idToDimen(context)
            outRect.bottom = 0
        } else {
            outRect.left = smallSideMargin.idToDimen(context)
            outRect.top = topMargin.idToDimen(context)
            outRect.right = bigSideMargin.idToDimen(context)
            outRect.bottom = 0
        }
    }
}
