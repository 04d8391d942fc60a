package com.galvoto.views.decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.reflect.KClass

/**
 * Space above and below the rows of the given holder types (form sections).
 */
class CustomSpaceItemDecoration(
    private val holders: List<KClass<out RecyclerView.ViewHolder>>,
    private val topSpace: Int,
    private val bottomSpace: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildViewHolder(view)::class in holders) {
            outRect.top = topSpace
            outRect.bottom = bottomSpace
        }
    }
}
