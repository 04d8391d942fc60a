/*
 * List header item for a FlexibleAdapter that shows a search field. It reports typed text to
 * SearchCallbacks after a 300 ms debounce, lowercased and trimmed, and it also reports IME search
 * actions. It shows or hides a clear button and hides the keyboard when the field loses focus. The
 * item keeps searchTerm across rebinds: bindViewHolder detaches the previous watcher and restores
 * the saved text, then the view holder builds a fresh Rx pipeline whose watcher writes searchTerm
 * back. Focus changes are observed once per view holder, and that stream ends when the fragment's
 * view is destroyed.
 */
package com.galvoto.views.holders

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.toSpannableString
import com.galvoto.global.helpers.LifecycleBinder
import com.galvoto.global.helpers.LifecycleEvent
import com.galvoto.global.interfaces.SearchCallbacks
import com.galvoto.views.R
import com.galvoto.views.databinding.RecyclerviewHeaderSearchBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFilterable
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Locale
import java.util.concurrent.TimeUnit

class SearchHeaderHolder(
    val activity: Activity?,
    private val fragment: Fragment,
    private val hintText: String,
    val searchCallbacks: SearchCallbacks?
) : AbstractFlexibleItem<SearchHeaderHolder.ViewHolder>(), IFilterable<String> {

    /**
     * Raw text as typed, updated on every change and written back into the field on rebind.
     */
    var searchTerm: String? = null
    var inputEditText: EditText? = null

    override fun getLayoutRes() = LAYOUT_ID

    /**
     * Always passes, so the header stays in the list whatever filter the adapter applies.
     */
    override fun filter(constraint: String?) = true

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) = ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder?.let {
            it.binding.searchHeaderSearchBar.apply {
                // The old watcher is removed first so that the setText below does not emit a
                // change back to the callbacks.
                removeTextChangedListener(it.watcher)
                hint = hintText
                searchTerm?.toSpannableString()?.let { editable ->
                    setText(editable)
                    // Puts the cursor at the end of the restored text.
                    setSelection(searchTerm?.length ?: 0)
                }
            }

            // Re-creates the text pipeline, which also attaches the new watcher.
            it.addTextWatcherObservable()
            inputEditText = it.binding.searchHeaderSearchBar
        }
    }

    /**
     * Identity rests on the hint alone, so two headers with the same hint count as the same item.
     */
    override fun hashCode() = hintText.hashCode()

    override fun equals(other: Any?) = when {
        this === other -> true
        javaClass != other?.javaClass || other !is SearchHeaderHolder -> false
        else -> hintText == other.hintText
    }

    inner class ViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>
    ) : FlexibleViewHolder(view, adapter), TextView.OnEditorActionListener {

        val binding: RecyclerviewHeaderSearchBinding = RecyclerviewHeaderSearchBinding.bind(view)

        var watcher: TextWatcher? = null

        init {
            // The clear button's clicks are routed to onClick.
            binding.searchHeaderSearchBar.setOnEditorActionListener(this)
            binding.searchHeaderClearButton.setOnClickListener(this)
            addFocusObservable()
        }

        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchCallbacks?.onSearchTapped(v?.text.toString())
            }

            // Returning false lets the default editor-action handling continue.
            return false
        }

        private var disposable: Disposable? = null

        fun addTextWatcherObservable() {
            // Disposing the previous subscription keeps one active text pipeline per holder.
            if (disposable != null) {
                disposable!!.dispose()
            }

            // The create block runs at subscription, which happens synchronously in this call, so
            // watcher is assigned before the method returns.
            disposable = Observable.create<String> {
                // Keeps the search term in sync and emits every text change
                watcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                    override fun afterTextChanged(s: Editable?) {
                        searchTerm = s?.toString()
                        it.onNext(s?.toString().orEmpty())
                    }
                }

                binding.searchHeaderSearchBar.addTextChangedListener(watcher)
            }
                .map { it.lowercase(Locale.getDefault()).trim() }
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Debounce runs on a background scheduler, so results are moved to the main
                    // thread before views are touched. For example, typing "  Shoes " and then
                    // pausing 300 ms delivers "shoes" once.
                    searchCallbacks?.onTextChanged(it)
                    // Visibility follows the raw searchTerm, so text made only of spaces still
                    // shows the clear button.
                    binding.searchHeaderClearButton.changeVisibility(!searchTerm.isNullOrEmpty())
                }
        }

        private var disposableFocus: Disposable? = null

        private fun addFocusObservable() {
            if (disposableFocus != null) {
                disposableFocus!!.dispose()
            }

            // The stream ends when the fragment's view is destroyed, and the debounce means rapid
            // focus flips deliver only the last state.
            disposableFocus = Observable.create<Pair<View, Boolean>> {
                binding.searchHeaderSearchBar.onFocusChangeListener =
                    View.OnFocusChangeListener { v, hasFocus ->
                        if (v is EditText && v.id == R.id.searchHeaderSearchBar) {
                            it.onNext(Pair(v, hasFocus))
                        }
                    }
            }.compose(LifecycleBinder.subscribeUtilEvent(fragment, LifecycleEvent.ON_VIEW_DESTROYED))
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { (focusedView, hasFocus) ->
                    // Hides the keyboard once the search bar loses focus
                    if (!hasFocus) {
                        val inputMethodManager =
                            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                        // Uses the focused view's window token. Nothing happens when activity is
                        // null or the service is not an InputMethodManager.
                        inputMethodManager?.hideSoftInputFromWindow(focusedView.windowToken, 0)
                    }
                }
        }

        override fun onClick(view: View?) {
            // Calling super keeps FlexibleViewHolder's own click handling.
            super.onClick(view)

            if (view?.id == R.id.searchHeaderClearButton) {
                binding.searchHeaderClearButton.changeVisibility(false)
                // Setting empty text fires the watcher, so the callbacks receive an empty term
                // after the debounce.
                binding.searchHeaderSearchBar.setText("".toSpannableString())
            }
        }
    }

    companion object {
        private const val TAG = "SEARCH_HEADER_HOLDER"

        val LAYOUT_ID = R.layout.recyclerview_header_search
    }
}
