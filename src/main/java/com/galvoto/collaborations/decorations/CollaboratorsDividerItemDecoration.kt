/*
 * Draws a horizontal divider under each visible collaborator row of a RecyclerView, with its start
 * edge indented according to the row's holder type. onDrawOver walks the attached children and
 * skips those isExceptionViews rejects. For each remaining row it picks a start margin through the
 * private type checks, then paints the one shared drawable just below the row.
 */
package com.galvoto.collaborations.decorations

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.collaborations.R
import com.galvoto.collaborations.holders.CompleteCollaboratorHolder
import com.galvoto.collaborations.holders.SimpleCollaboratorHolder
import com.galvoto.collaborations.holders.SimplePercentageCollaboratorHolder
import com.galvoto.collaborations.holders.SimpleRoleCollaboratorHolder
import com.galvoto.collaborations.holders.WriterCollaboratorHolder
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.views.decorations.SuperDecoration
import com.galvoto.views.holders.headers.SimpleTitleHolder

class CollaboratorsDividerItemDecoration(private var context: Context) : SuperDecoration() {

//    01.Style collaborators line
    private val divider: Drawable? = R.drawable.list_divider.idToDrawable(context)

    /**
     * Runs after the children are drawn, so the lines sit on top of the rows. The save/restore
     * pair around the loop leaves the canvas state unchanged for the caller.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        c.save()
        val right: Int = parent.width

        val childCount = parent.childCount
        for (index in 0 until childCount) {
            val child = parent.getChildAt(index)

            if (isExceptionViews(parent, child)) continue

            // The first matching branch wins. Rows of any other holder type get left 0, which
            // gives a full-width line. Writer rows reuse the simple start margin.
            val left = when {
                isSimpleHolderCurrent(parent, child) -> R.dimen.collaboratorSimpleStartMargin.idToDimen(context)
                isSimplePercentageHolderCurrent(parent, child) -> R.dimen.collaboratorSimplePercentageStartMargin.idToDimen(context)
                isCompleteHolderCurrent(parent, child) -> R.dimen.collaboratorCompleteStartMargin.idToDimen(context)
                isWriterCollaboratorHolderCurrent(parent, child) -> R.dimen.collaboratorSimpleStartMargin.idToDimen(context)
                else -> 0
            }

            val params = child.layoutParams as RecyclerView.LayoutParams
            // The line starts just past the child's bottom margin. For example, bottom 200,
            // bottomMargin 8 and a 1px-tall drawable give top 208 and bottom 209.
            val top = child.bottom + params.bottomMargin
            val bottom = top + (divider?.intrinsicHeight ?: 0)

            divider?.let {
//                02.Draw divider to holder
                it.setBounds(left, top, right, bottom)
                it.draw(c)
            }
        }
        c.restore()
    }

    /**
     * Adds section title rows to whatever the base decoration already excludes, so a title never
     * gets a line beneath it.
     */
    override fun isExceptionViews(parent: RecyclerView, view: View): Boolean {
        val viewholder = parent.getChildViewHolder(view)

        return ( super.isExceptionViews(parent, view) || viewholder is SimpleTitleHolder.ViewHolder)
    }

    private fun isSimpleHolderCurrent(parent: RecyclerView, view: View): Boolean {
        parent.getChildViewHolder(view).let {
            // Role rows and plain simple rows share one margin branch.
            return it is SimpleRoleCollaboratorHolder.ViewHolder || it is SimpleCollaboratorHolder.ViewHolder
        }
    }

    private fun isSimplePercentageHolderCurrent(parent: RecyclerView, view: View): Boolean {
        parent.getChildViewHolder(view).let {
            return it is SimplePercentageCollaboratorHolder.ViewHolder
        }
    }

    private fun isCompleteHolderCurrent(parent: RecyclerView, view: View): Boolean {
        parent.getChildViewHolder(view).let {
            return it is CompleteCollaboratorHolder.ViewHolder
        }
    }

    private fun isWriterCollaboratorHolderCurrent(parent: RecyclerView, view: View): Boolean {
        parent.getChildViewHolder(view).let {
            return it is WriterCollaboratorHolder.ViewHolder
        }
    }

}
