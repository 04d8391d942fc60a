/*
 * Shows the comment-count header above a comment list as a FlexibleAdapter item. The count view is
 * bound to a shared Stats variable each time the row binds. The item's identity is only the
 * integer id passed in, not the stats it shows.
 */
package com.galvoto.mobile.comments.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.helpers.Variable
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.RecyclerviewCommentsHeaderBinding
import com.galvoto.models.Stats
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

@Deprecated("deprecated remove after finish all details")
class CommentsHeaderHolder(private val id: Int, private val statsObs: Variable<Stats>) : AbstractFlexibleItem<CommentsHeaderHolder.ViewHolder>() {

    /**
     * Nothing is bound when the holder is null. Otherwise the header's count view is given the
     * whole stats variable, not a single value.
     */
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: ViewHolder?, position: Int, payloads: MutableList<Any>?) {
        holder?.binding?.apply {
            numOfCommentsTextView.bindComments(statsObs)
        }
    }

    /**
     * Only the id is compared, so two headers with the same id but different stats variables count
     * as the same item. The hash follows the same id.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other)
            true
        else if (javaClass != other?.javaClass)
            false
        else (other as CommentsHeaderHolder).id == id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun getLayoutRes(): Int = LAYOUT_ID


    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewCommentsHeaderBinding.bind(view)
    }

    companion object {
        const val LAYOUT_ID = R.layout.recyclerview_comments_header
        private const val TAG = "COMMENTS_HEADER_HOLDER"
    }

}
