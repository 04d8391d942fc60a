package com.galvoto.views.decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.reflect.KClass

/**
 * Space above and below every row except those of the given holder types (a form's rows, its confirm button left as it is).
 */
class CustomSpaceItemDecoration(
    private val itemClassesToIgnore: List<KClass<out RecyclerView.ViewHolder>>,
    private val space: Int,
    private val spaceBottom: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildViewHolder(view)::class !in itemClassesToIgnore) {
            outRect.top = space
            outRect.bottom = spaceBottom
        }
    }
}
