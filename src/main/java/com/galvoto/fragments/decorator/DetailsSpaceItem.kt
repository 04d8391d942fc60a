package com.galvoto.fragments.decorator

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.fragments.R
import com.galvoto.global.extensions.idToDimen

/**
 * Spaces the sections of a details screen: a margin under every row but the last.
 */
class DetailsSpaceItem(context: Context) : RecyclerView.ItemDecoration() {

    private val space = R.dimen.defaultMargins.idToDimen(context)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) outRect.bottom = space
    }
}
