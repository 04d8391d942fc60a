/*
 * Holds the text typed in a filter's search box. Each change filters the fragment's adapter rows
 * and calls searchCallback with the word and isMulti. Binding restores the stored query into the
 * box, then installs a fresh watcher on the holder. clearSearch empties the box through the last
 * bound holder.
 */
package com.galvoto.search.filters.holders

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.search.R
import com.galvoto.search.filters.FilterItemFragment
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * The search box above a filter's values: the typed word filters the rows of the list and is
 * handed to searchCallback (with isMulti), which may look further values up.
 */
class FilterSearchesHolder(
    private val activity: Activity?,
    private val fragment: FilterItemFragment?,
    private val hint: String,
    private val isMulti: Boolean = false,
    private val searchCallback: (query: String, isMulti: Boolean) -> Unit
) : AbstractFlexibleItem<FilterSearchesHolder.ViewHolder>(), IHolder<String> {

    /**
     * The last word searched. search compares against it to skip repeats, and bindViewHolder
     * restores it into the box.
     */
    private var query: String = ""
    /**
     * The most recently bound holder, kept so clearSearch can reach the box.
     */
    private var viewHolder: ViewHolder? = null

    override fun getLayoutRes(): Int = R.layout.recyclerview_filter_searches

    override fun getModel(): String = query

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        viewHolder = holder
        holder.editText.hint = hint
        // Removing the previous watcher first keeps the setText below from triggering search
        // during binding, and keeps a recycled holder from carrying two watchers.
        holder.watcher?.let { holder.editText.removeTextChangedListener(it) }
        // Text is only replaced when it differs from query, leaving unchanged text as typed.
        if (holder.editText.text.toString() != query) holder.editText.setText(query)
        holder.watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // A null Editable is searched as an empty string.
            override fun afterTextChanged(s: Editable?) = search(s?.toString().orEmpty())
        }.also { holder.editText.addTextChangedListener(it) }
    }

    private fun search(word: String) {
        // Duplicates stop here. In clearSearch, setText("") fires the watcher, which sets query to
        // "", so the following search("") returns at once.
        if (word == query) return
        query = word
        fragment?.adapter?.run {
            // An empty word becomes a null filter; otherwise the word itself is the filter.
            // filterItems then applies it. When fragment or its adapter is null, this step is
            // skipped but the callback still runs.
            setFilter(word.takeIf { it.isNotEmpty() })
            filterItems()
        }
        searchCallback(word, isMulti)
    }

    /** Empties the box and shows every value again. */
    fun clearSearch() {
        viewHolder?.editText?.setText("")
        search("")
    }

    /**
     * Items match by hint, so two search boxes with the same hint are treated as one item.
     * hashCode uses the hint too.
     */
    override fun equals(other: Any?): Boolean = other is FilterSearchesHolder && other.hint == hint

    override fun hashCode(): Int = hint.hashCode()

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val editText: EditText = view.findViewById<EditText>(R.id.filterSearchesEditText)!!
        var watcher: TextWatcher? = null
    }
}
