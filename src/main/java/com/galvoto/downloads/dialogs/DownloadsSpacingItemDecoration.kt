/*
 * Insets every row of a RecyclerView by the app's default margin on the left and right, and puts
 * half that margin above each row after the first.
 */
package com.galvoto.downloads.dialogs

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.downloads.R
import com.galvoto.global.extensions.idToDimen

/**
 * Side margins and a gap between the rows of the files list.
 */
class DownloadsSpacingItemDecoration(context: Context?) : RecyclerView.ItemDecoration() {

    private val space = R.dimen.appDefaultMargins.idToDimen(context)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = space
        outRect.right = space
        // Position 0 and NO_POSITION (-1, a view not tied to an adapter item) get no top inset.
        // With a 15 px margin, the gap is 15 / 2 = 7 px because of integer division.
        if (parent.getChildAdapterPosition(view) > 0) outRect.top = space / 2
    }
}
