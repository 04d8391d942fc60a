/*
 * Provides a search bar header item for a FlexibleAdapter list. Binding sets the hint, restores
 * the last search term and attaches a text watcher. The watcher's text is lowercased, trimmed and
 * debounced, then stored and reported through SearchCallbacks. Each view holder also reports the
 * IME search action, and debounces focus changes to show or hide the keyboard. Both streams stop
 * when the fragment's view is destroyed. Equality uses only the hint text, and filtering always
 * keeps the header.
 */
package com.galvoto.search.holders

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.hideKeyboard
import com.galvoto.global.extensions.showKeyboard
import com.galvoto.global.extensions.toSpannableString
import com.galvoto.global.helpers.LifecycleBinder
import com.galvoto.global.helpers.LifecycleEvent
import com.galvoto.search.R
import com.galvoto.search.databinding.RecyclerviewHeaderSearchBinding
import com.galvoto.search.interfaces.SearchCallbacks
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.IFilterable
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHeader
import eu.davidea.viewholders.FlexibleViewHolder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.Pair

class SearchHeaderHolder(
    private val activity: Activity?,
    private val fragment: Fragment,
    private val hintText: String,
    private val searchCallbacks: SearchCallbacks?
) : AbstractHeaderItem<SearchHeaderHolder.ViewHolder>(), IHeader<SearchHeaderHolder.ViewHolder>, IFilterable<String> {

    /**
     * Holds the last debounced, lowercased and trimmed query. Rebinding writes it back into the
     * field, so a recycled view keeps the typed text.
     */
    var searchTerm: String? = null

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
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
        payloads: MutableList<Any>
    ) {
        holder?.let {
            holder.binding.run {
                searchHeaderSearchBar.run {
                    // The old watcher is detached first so that setText below does not push the
                    // restored term through the pipeline again, and so that watchers do not stack
                    // up across rebinds.
                    removeTextChangedListener(holder.watcher)
                    hint = hintText
                    searchTerm?.toSpannableString()?.let {
                        setText(it)
                        // Moves the cursor to the end of the restored text; for example, "abc"
                        // puts it at 3.
                        setSelection(searchTerm?.length ?: 0)
                    }
                }
            }

            holder.addTextWatcherObservable()
            // Always points at the field from the most recent bind.
            inputEditText = holder.binding.searchHeaderSearchBar
        }
    }

    var inputEditText: EditText? = null

    inner class ViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter),
            TextView.OnEditorActionListener {

        /**
         * Assigned when the text observable is subscribed, which lets bindViewHolder detach it
         * before the next bind.
         */
        var watcher: TextWatcher? = null
        val binding = RecyclerviewHeaderSearchBinding.bind(view)

        init {
            binding.searchHeaderSearchBar.setOnEditorActionListener(this)
            // The focus stream is set up once per holder, because the listener stays on the same
            // view across binds.
            addFocusObservable()
        }

        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            if (actionId == EditorInfo.IME_ACTION_SEARCH){
                searchCallbacks?.onSearchTapped()
            }
            // Returning false leaves the action to default handling. onSearchTapped is called
            // without a word, so it receives its default null.
            return false
        }

        private var disposable: Disposable? = null
        fun addTextWatcherObservable() {
            // Disposes the previous subscription so that only one pipeline per holder reports
            // text.
            disposable?.dispose()

            val observable = Observable.create<String> { subscriber ->
                watcher = object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {

                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int,
                                                   count: Int, after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int,
                                               before: Int, count: Int) {
                        s?.let { v ->
                            val text = v.toString()
                            subscriber.onNext(text)
                        }
                    }
                }
                binding.searchHeaderSearchBar.addTextChangedListener(watcher)
            }

            // Keystrokes less than 500 ms apart collapse into their last value. For example,
            // typing "Foo " and pausing emits "foo" once. debounce emits on a background
            // scheduler, so observeOn returns to the main thread before searchTerm and the
            // callback are touched.
            disposable = observable
                .compose(
                    LifecycleBinder.subscribeUtilEvent(fragment, LifecycleEvent.ON_VIEW_DESTROYED)
                )
                    .map { s -> s.toLowerCase(Locale.getDefault()).trim() }
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    searchTerm = it
                    searchCallbacks?.onTextChanged(it)
                }
        }

        private var disposableFocus: Disposable? = null
        private fun addFocusObservable() {
            disposableFocus?.dispose()


            val observable = Observable.create<Pair<View, Boolean>> { subscriber ->

                binding.searchHeaderSearchBar.setOnFocusChangeListener { view, b ->
                    if (view is EditText && view.id == R.id.searchHeaderSearchBar) {
                        // Passes on focus events only from the search bar itself.
                        subscriber.onNext(Pair(view, b))
                    }
                }
            }

            disposableFocus = observable
                .compose(LifecycleBinder.subscribeUtilEvent(fragment, LifecycleEvent.ON_VIEW_DESTROYED))
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // After 500 ms without change, the final focus state decides the result: true
                    // shows the keyboard and false hides it.
                    if (it.second) {
                        Log.d(TAG,"searchEditText: Gain Focus ")
                        activity?.showKeyboard(it.first as EditText)
                    } else {

                        Log.d(TAG, "searchEditText: Lost Focus ")
                        activity?.hideKeyboard(it.first)
                    }
                }
        }
    }

    /**
     * Derived from hintText alone, matching equals, so headers with the same hint count as the
     * same item.
     */
    override fun hashCode(): Int {
        return hintText.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            // Rejects subclasses and null, because only exact class matches are compared by hint.
            javaClass != other?.javaClass -> false
            other is SearchHeaderHolder -> hintText == other.hintText
            else -> false
        }
    }

    /**
     * Always returns true, so adapter filtering never hides the search header.
     */
    override fun filter(constraint: String?): Boolean {
        return true
    }


    companion object {
        private const val TAG = "SEARCH_HEADER_HOLDER"

        val LAYOUT_ID = R.layout.recyclerview_header_search
    }
}
