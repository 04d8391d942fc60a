package com.galvoto.files.decorators

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToDimen

/**
 * Spacing of the cells of a grid (GridLayoutManager): spacing between two cells and under each row,
 * sideMargin on the grid's outer left and right, topMargin above the first row. Rows that span the
 * whole width (headers, loader) get none.
 */
class GridSpacingItemDecoration(
    context: Context,
    @DimenRes spacing: Int,
    @DimenRes sideMargin: Int,
    @DimenRes topMargin: Int
) : RecyclerView.ItemDecoration() {

    private val spacing = spacing.idToDimen(context)
    private val sideMargin = sideMargin.idToDimen(context)
    private val topMargin = topMargin.idToDimen(context)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
        val params = view.layoutParams as? GridLayoutManager.LayoutParams ?: return
        val spanCount = layoutManager.spanCount
        if (params.spanSize >= spanCount) return

        val column = params.spanIndex
        outRect.left = if (column == 0) sideMargin else spacing / 2
        outRect.right = if (column + params.spanSize >= spanCount) sideMargin else spacing / 2
        outRect.bottom = spacing
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && layoutManager.spanSizeLookup.getSpanGroupIndex(position, spanCount) == 0)
            outRect.top = topMargin
    }
}
