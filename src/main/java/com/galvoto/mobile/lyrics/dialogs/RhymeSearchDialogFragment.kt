/*
 * Lets the user type a word, search for rhymes and see them grouped by syllable count in a
 * wrapping flexbox list; the dialog closes when a rhyme is selected or the close button is tapped.
 * onCreate builds the adapter with an initial placeholder and subscribes to rhyme selection,
 * onViewCreated attaches the list and the listeners, and onEditorAction runs each search and
 * replaces the adapter's items with a loading placeholder, sections of rhymes, or a no-result
 * placeholder. One Placeholder object is shared by all these states, and only its subtitle changes
 * between them. searchDisposable holds the latest request so that a new search disposes the
 * earlier one.
 */
package com.galvoto.mobile.lyrics.dialogs

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.api.rhyme.RhymeRequests
import com.galvoto.dialogs.SuperDialogFragment
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.extensions.hideKeyboard
import com.galvoto.global.helpers.KeyboardUtil
import com.galvoto.mobile.R
import com.galvoto.mobile.common.extensions.toSyllablesText
import com.galvoto.mobile.databinding.FragmentRhymeSearchSheetBinding
import com.galvoto.mobile.lyrics.holders.RhymeHolder
import com.galvoto.mobile.lyrics.holders.RhymeSectionHolder
import com.galvoto.mobile.lyrics.models.Rhyme
import com.galvoto.models.Placeholder
import com.galvoto.views.holders.MessagePlaceHolder
import com.galvoto.views.layoutmanagers.FlexibleFlexboxLayoutManager
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.JustifyContent
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class RhymeSearchDialogFragment : SuperDialogFragment(), View.OnClickListener,
    TextView.OnEditorActionListener {

    override val tagName: String
        get() = TAG
    override val propertyName: String
        get() = NAME

    /**
     * Set in onCreateView and cleared in onDestroyView, so view access goes through ?. and calls
     * such as scrollToPosition are skipped while no view exists.
     */
    private var binding: FragmentRhymeSearchSheetBinding? = null

    /**
     * Created in onCreate rather than with the view, so the items outlive a recreated view and are
     * reattached in onViewCreated.
     */
    lateinit var adapter: GalvoToAdapter<IFlexible<*>>
    /**
     * A single instance reused for the initial, searching and no-result states; changing its
     * subtitle before adding a new MessagePlaceHolder is how each state gets its text.
     */
    lateinit var placeHolder: Placeholder
    /**
     * Only the most recent search; earlier ones are disposed here when a new search starts.
     */
    private var searchDisposable: Disposable? = null

    companion object {
        fun newInstance(): RhymeSearchDialogFragment {
            return RhymeSearchDialogFragment()
        }

        const val TAG = "RHYME_SEARCH_DIALOG"
        private const val NAME = "RhymeSearchPopup"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The subtitle starts empty and is reassigned to string resources in onEditorAction.
        placeHolder = Placeholder(
            R.drawable.ic_lyrics_line_24,
            subtitle = "",
            drawableTintColor = R.color.appTertiaryColor
        )
        adapter = GalvoToAdapter(emptyList())
        adapter.addItem(MessagePlaceHolder(placeHolder, R.dimen.placeholderMediumHeight))
        adapter.setLoadingMoreAtStartUp(false)
        adapter.setEndlessScrollThreshold(10)

        // Subscribed in onCreate rather than onViewCreated, so a single subscription spans the
        // fragment's lifetime even when the view is recreated.
        addOnRhymeObservable()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = FragmentRhymeSearchSheetBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ROW with FLEX_START lays the rhyme items out left to right and wraps them onto new
        // lines.
        val layoutManager = FlexibleFlexboxLayoutManager(requireContext()).apply {
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
        }
        binding?.apply {
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter

            closeRhymeSearchButton.setOnClickListener(this@RhymeSearchDialogFragment)
            inputEditText.setOnEditorActionListener(this@RhymeSearchDialogFragment)

            // KeyboardUtil is created with the activity and the list only while the fragment is
            // attached to an activity.
            val keyboard = recyclerView ?: return@apply
            activity?.let {
                KeyboardUtil(it, keyboard)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Groups rhymes by numSyllables and folds every count of 5 or more into key 5, keeping input
     * order inside each group; for example counts 1, 2, 2, 7, 5 give {1: one rhyme, 2: two rhymes,
     * 5: two rhymes}. An empty input gives an empty map, which the caller treats as no result.
     */
    private fun createSections(rhymes: List<Rhyme>): MutableMap<Int, MutableList<Rhyme>> {
        val rhymeMap = mutableMapOf<Int, MutableList<Rhyme>>()
        val maxSyllable = 5 // rhymes with this many syllables or more share one section

        rhymes.forEach {
            val currentKey = it.numSyllables
            if (currentKey >= maxSyllable) {
                val syllables = maxSyllable // make 5+
                val currentList = rhymeMap[syllables]
                if (currentList != null) {
                    currentList.add(it)
                } else {
                    rhymeMap[syllables] = mutableListOf(it)
                }
            } else {
                val currentList = rhymeMap[currentKey]
                if (currentList != null) {
                    currentList.add(it)
                } else {
                    rhymeMap[currentKey] = mutableListOf(it)
                }
            }
        }

        return rhymeMap
    }

    private fun addOnRhymeObservable() {
        // onRhymeSelected is reached through RhymeHolder itself rather than through one item, so a
        // selection in any rhyme row dismisses the dialog.
        val observable = RhymeHolder.onRhymeSelected.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                dismiss()
            }
        onCreateCompositeDisposable?.add(observable)
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Actions from other views return false, so they get their default handling.
        if (v == null || v.id != R.id.inputEditText) {
            return false
        }
        return when (actionId) {
            EditorInfo.IME_ACTION_SEARCH -> {
                activity?.hideKeyboard(v)

                val keyword = v.text.toString()

                // An empty keyword is reported with a toast and consumed by returning true,
                // without clearing the list or sending a request.
                if (keyword.isEmpty()) {
                    ToastMessageManager.instance.showMessage(
                        context,
                        view,
                        ToastMessageBuilderHelper.getErrorMessageBuilder()
                            .setTitle(R.string.txt_error_empty_field))
                    return true
                }

                val params = RhymeRequests.Params.build {
                    searchWord = keyword
                    size = 50
                }

                // Shows the searching placeholder and scrolls to the top before the request, so
                // the old results disappear at once.
                adapter.clear()
                placeHolder.subtitle = R.string.lb_searching
                adapter.addItem(MessagePlaceHolder(placeHolder, R.dimen.placeholderMediumHeight))
                binding?.recyclerView?.scrollToPosition(0)
                adapter.notifyItemRangeChanged(0, adapter.itemCount)

                // Disposing the previous request keeps a slow earlier response from overwriting
                // the results of this one.
                searchDisposable?.dispose()
                val observable = RhymeRequests.searchRhymes(params)
                    .map { rhymes -> rhymes.map { Rhyme.initWith(it) } }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ rhymes ->
                        val map = createSections(rhymes)

                        adapter.clear()
                        if (map.isNotEmpty()) {
                            // toSortedMap orders sections by ascending key, so the combined 5+
                            // section comes last; each header is built from the key and the group
                            // size, followed by that group's rhymes.
                            map.toSortedMap().forEach {
                                val sectionText = it.key.toSyllablesText(context, it.value.size)
                                adapter.addItem(RhymeSectionHolder(sectionText))

                                it.value.forEach {
                                    adapter.addItem(RhymeHolder(it))
                                }
                            }
                        } else {
                            // A successful but empty response shows the placeholder again with the
                            // no-rhyme subtitle.
                            placeHolder.subtitle = R.string.lb_no_rhyme_found_esclamation
                            adapter.addItem(
                                MessagePlaceHolder(placeHolder, R.dimen.placeholderMediumHeight))
                        }
                        adapter.notifyDataSetChanged()
                    }, {
                        // On error the list gets the same no-rhyme placeholder as an empty result,
                        // and a toast shows the error's localized message.
                        placeHolder.subtitle = R.string.lb_no_rhyme_found_esclamation
                        adapter.clear()
                        adapter.addItem(
                            MessagePlaceHolder(placeHolder, R.dimen.placeholderMediumHeight))
                        adapter.notifyDataSetChanged()

                        ToastMessageManager.instance.showMessage(
                            context,
                            view,
                            ToastMessageBuilderHelper.getErrorMessageBuilder()
                                .setTitle(it.getLocalizedMessage(context)))
                    })

                // Each search adds its own subscription to the composite, and a new search
                // cancels the earlier one.
                searchDisposable = observable
                onCreateCompositeDisposable?.add(observable)

                return true
            }
            else -> {
                false
            }
        }
    }

    override fun onClick(v: View?) {
        // Only the close button dismisses the dialog here; clicks from any other view are ignored.
        if (v == null || v.id != R.id.closeRhymeSearchButton) {
            return
        }
        dismiss()
    }
}
