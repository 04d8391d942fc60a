/*
 * Adds a gap the size of the default margin dimension above every row except the first. The result
 * spaces the rows apart without a gap at the top of the list.
 */
package com.galvoto.transactions.decorators

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToDimen
import com.galvoto.transactions.R

/**
 * Space between the sections of a receipt (summary, details, each seller, customer).
 */
class TransactionsDividerDecoration(context: Context?) : RecyclerView.ItemDecoration() {

    private val space = R.dimen.appDefaultMargins.idToDimen(context)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position 0 and NO_POSITION (-1) both fail the > 0 test, so neither gets the gap.
        if (parent.getChildAdapterPosition(view) > 0) outRect.top = space
    }
}
