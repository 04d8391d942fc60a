/*
 * Wraps one SearchResult as a list item for a FlexibleAdapter-backed RecyclerView, showing its
 * searchName and reporting taps through a callback. The adapter creates a ViewHolder per recycled
 * view. bindViewHolder hands that holder the current result and callback before setting the text,
 * so a click reports whatever was bound last. The adapter identifies the item by the wrapped
 * SearchResult alone, while getModel exposes the isTrending flag.
 */
package com.galvoto.search.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.search.R
import com.galvoto.search.databinding.RecyclerviewSearchResultBinding
import com.galvoto.search.models.SearchResult
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class SearchResultHolder(
    val searchResult: SearchResult,
    private val callbacks: (searchResult: SearchResult) -> Unit,
    private val isTrending: Boolean = true
) : AbstractFlexibleItem<SearchResultHolder.ViewHolder>(), IHolder<Boolean> {

    companion object {
        private const val TAG = "SEARCH_RESULT_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_search_result
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // The result and callback are stored on the holder because the click listeners are set
        // once in init and must read the result from the row's latest binding.
        holder?.update(searchResult, callbacks)
        holder?.binding?.searchResultTextView?.text = searchResult.searchName
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    override fun getModel(): Boolean {
        return isTrending
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter) {
        private var callbacks: ((SearchResult) -> Unit)? = null
        private var searchResult: SearchResult? = null
        val binding = RecyclerviewSearchResultBinding.bind(view)

        init {
            // Both the container and the button send their clicks to this holder's onClick, which
            // handles them the same way.
            binding.searchResultContainer.setOnClickListener(this)
            binding.searchResultButton.setOnClickListener(this)
        }

        fun update(searchResult: SearchResult, callbacks: (SearchResult) -> Unit) {
            this.searchResult = searchResult
            this.callbacks = callbacks
        }

        override fun onClick(view: View?) {
            super.onClick(view)
            if (view?.id == R.id.searchResultContainer || view?.id == R.id.searchResultButton) {
                // searchResult is null only before the first bind, so a tap on an unbound holder
                // does nothing.
                searchResult?.let {
                    callbacks?.invoke(it)
                }
            }
        }
    }

    /**
     * Two items are equal when they wrap equal SearchResults. The callback and isTrending are
     * ignored, and hashCode uses the same single field.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            javaClass != other?.javaClass -> false
            other !is SearchResultHolder -> false
            else -> searchResult == other.searchResult
        }
    }

    override fun hashCode(): Int {
        return searchResult.hashCode()
    }
}
