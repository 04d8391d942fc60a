package com.galvoto.messages.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.messages.databinding.ViewMentionsRecyclerBinding
import com.galvoto.messages.holders.MentionHolder
import com.galvoto.models.musician.Member
import eu.davidea.flexibleadapter.FlexibleAdapter

/**
 * Mention list that starts hidden; callers fill it with updateMentions and reveal it with
 * show(true).
 */
class MentionsRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
): CoordinatorLayout(context, attrs) {

    private val binding = ViewMentionsRecyclerBinding.inflate(context.layoutInflater, this, true)

    private var mentionsAdapter: FlexibleAdapter<MentionHolder> = FlexibleAdapter(emptyList())


    init {
        visibility = View.GONE
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = mentionsAdapter
        }
    }

    /**
     * Function to update mentions list.
     * @param mentions List<Member>
     */
    fun updateMentions(mainInterface: MainActivityCallbacks?, mentions: List<Member>) {
        // Clearing before inserting at 0 replaces the whole list, so an empty mentions list leaves
        // it empty.
        if (binding.recyclerView.adapter == null) binding.recyclerView.adapter = mentionsAdapter
        mentionsAdapter.clear()
        mentionsAdapter.addItems(0, mentions.map { mentionMember ->
            MentionHolder(mainInterface, mentionMember)
        })
        mentionsAdapter.notifyItemRangeChanged(0, mentionsAdapter.currentItems.size)
    }

    /**
     * Used to show or hide mentions recycler view.
     * @param toShow Boolean depending on if should be showed or hidden recycler view.
     */
    fun show(toShow: Boolean) {
        visibility = if (toShow) View.VISIBLE else View.GONE
    }

    /**
     * Function to when clicked on mention view, to do an action.
     * @param onItemSelected Function passing selected Member.
     */
    fun setup(onItemSelected: ((Member) -> Unit)?) {
        // Each call replaces the previous listener. The click counts as handled only when the
        // tapped item has a model and a callback was given.
        mentionsAdapter.mItemClickListener = eu.davidea.flexibleadapter.FlexibleAdapter.OnItemClickListener { _, position ->
            var result = false
            mentionsAdapter.getItem(position)?.model?.let { mentionSelected ->
                onItemSelected?.run {
                    this(mentionSelected)
                    result = true
                }
            }
            result
        }
    }

    /**
     * Function to clear the listed mentions.
     */
    fun clearMentions() {
        // Detaches the adapter instead of emptying it, so mentionsAdapter still holds its items
        // afterwards.
        binding.recyclerView.adapter = null
    }

    companion object {
        private const val TAG = "MENTIONS_RECYCLER_VIEW"
    }

}
