/*
 * Gives every card the same margin on the left, right and top, and adds a bottom margin only under
 * the last card. This way the list ends with the same gap as the one between cards.
 */
package com.galvoto.negotiations.decorations

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToDimen
import com.galvoto.negotiations.R

/**
 * Space around the message cards of a negotiation thread.
 */
class MessageCardArrowDecoration(context: Context?) : RecyclerView.ItemDecoration() {

    private val space = R.dimen.appDefaultMargins.idToDimen(context)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = space
        outRect.right = space
        outRect.top = space
        // With 5 items the target is position 4, so only that card gets bottom space; a missing
        // adapter is counted as 0 items.
        if (parent.getChildAdapterPosition(view) == (parent.adapter?.itemCount ?: 0) - 1) outRect.bottom = space
    }
}
