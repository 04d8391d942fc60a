/*
 * Shows a paged two-column grid of musicians during on-boarding, lets the user pick which ones to
 * follow, and posts the picked ids to the server. onCreate sets up the adapter with endless
 * scrolling, requests the first page and wires item clicks. After that, onLoadMore moves
 * params.pointer past the musician rows already shown and requests the next page. Newly loaded
 * items are toggled into the selection. The follow button is enabled after a load of three or more
 * musicians, and after a click only while three or more are selected. Pressing the button sends
 * the selected ids and passes the returned state to handleOnBoardingState.
 */
package com.galvoto.mobile.auth.onboarding

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.galvoto.api.auth.OnBoardingRequests
import com.galvoto.api.auth.requests.MusiciansRequest
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.floatingmessages.CommonMessagesManager
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.mobile.R
import com.galvoto.mobile.auth.holders.MusicianFollowHolder
import com.galvoto.mobile.databinding.FragmentOnboardingGridBinding
import com.galvoto.models.Musician
import com.galvoto.views.holders.LoaderHolder

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import nl.komponents.kovenant.functional.map

class MusiciansFragment : OnBoardingFragment(), FlexibleAdapter.EndlessScrollListener, View.OnClickListener {

    override val tagName: String = TAG
    override val propertyName: String = NAME
    override var isPrivate: Boolean = false
        private set

    /**
     * Lives on the fragment rather than the view, so loaded pages and selections survive view
     * recreation; onCreate clears it before the first request.
     */
    private val adapter = FlexibleAdapter<IFlexible<*>>(listOf())

    /**
     * pointer is the offset of the next page and limit is the page size; onLoadMore overwrites
     * pointer before each further request.
     */
    private var params = OnBoardingRequests.Params.build {
        pointer = 0
        limit = 8
    }

    /**
     * Set in onCreateView; every other use goes through a safe call, so UI updates are skipped
     * while it is null.
     */
    private var binding: FragmentOnboardingGridBinding? = null

    companion object {

        private val TAG = "MUSICIANS_FOLL_FRAG"
        private val NAME = "OnBoardingSelectGenrePopup"

        fun newInstance() = MusiciansFragment()
    }

    // Lifecycle callbacks ------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter.apply {
            clear()
            isTopEndless = false
            // multi-selection mode
            mode = 2
            // The endless-scroll listener is asked for more when the user scrolls within this many
            // items of the end.
            endlessScrollThreshold = 2
            setEndlessScrollListener(this@MusiciansFragment, LoaderHolder())
        }
        // The first page is requested before the view exists; the items land in the adapter, which
        // onViewCreated attaches to the RecyclerView later.
        getMusicians()
        addOnItemClickObservable()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentOnboardingGridBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        navigationCallbacks?.run {
            toolbar?.setBackgroundResource(R.color.navigationDialogStatusBarColor)
            rootIconRes = R.drawable.ic_close_24
            backgroundResColor = R.color.appMainBackgroundColor
        }

        val padding = R.dimen.defaultMargins.idToDimen(context)
        binding?.let {
            it.recyclerView.apply {
                setPadding(0, padding, 0, padding)
                layoutManager = GridLayoutManager(context, 2)
                adapter = this@MusiciansFragment.adapter
            }
            it.bigTitleTextView.text = getString(R.string.txt_follow_artists_interest_you)
            it.nextButton.text = getString(R.string.lb_follow)
            it.nextButton.setOnClickListener(this)
        }
    }

    // endpoints ----------------------------------------------------------------------------------

    private fun getMusicians() {

        // Requests one page with the current params and maps each raw result to a Musician.
        // Adapter changes run through runOnUiThread, so a page that arrives while no activity is
        // attached is dropped.
        OnBoardingRequests
            .getMusicians(params)
            .map { r -> r.map { Musician.initWith(it) } }
            .success { musicians ->

                var genres: List<MusicianFollowHolder>

                activity?.runOnUiThread {

                    val itemsWrapper = musicians.map { MusicianFollowHolder(it) }
                    // Appends the page and removes the loader row; the fail branch passes null,
                    // which removes the loader without adding items.
                    adapter.onLoadMoreComplete(itemsWrapper)
                    genres = itemsWrapper

                    // newly loaded musicians start out selected
                    itemsWrapper.forEach { g ->
                        val selectedPosition = adapter.getGlobalPositionOf(g)
                        // Positions are looked up after the append, so with 8 items already shown
                        // the new page sits at positions 8 to 15.
                        adapter.toggleSelection(selectedPosition)
                    }

                    binding?.let {
                        val btn = it.nextButton
                        // Counts only this page, so a final page of 2 items leaves the button as
                        // it was.
                        if (btn != null && genres.count() >= 3) {
                            btn.isEnabled = true
                            btn.alpha = 1.0f
                        }
                    }
                }

            }.fail { e ->
                activity?.runOnUiThread { adapter.onLoadMoreComplete(null) }
            }

    }

    private fun setMusicians() {

        // Maps selected positions to items; rows that are not MusicianFollowHolder, or that have a
        // null idV2, are dropped, and toSet removes repeated ids.
        val ids = adapter.selectedPositions.map {
            val item = adapter.getItem(it)
            (item as? MusicianFollowHolder)?.model?.idV2
        }.filterNotNull().toSet()

        val set = OnBoardingRequests.Params.build {
            musiciansRequest = MusiciansRequest(ids.toList())
        }

        // The loading indicator is shown before the request, and both outcomes are routed through
        // navigationCallbacks to end it.
        navigationCallbacks?.showLoading()
        OnBoardingRequests
            .setMusicians(set)
            .success { state ->
                navigationCallbacks?.handleLoadingSuccess {
                    handleOnBoardingState(state)
                }
            }.fail { e ->
                Log.e(TAG, "Error: ${e.message}")
                navigationCallbacks?.handleLoadingError {
                    // Falls back to the default error text when the exception yields no localized
                    // message.
                    CommonMessagesManager.show(activity, e.getLocalizedMessage(context)
                        ?: R.string.txt_default_error.idToString(context), CommonMessagesManager.Type.ERROR)
                }
            }

    }

    // Listeners callbacks ------------------------------------------------------------------------

    override fun onClick(v: View?) {
        if (v?.id == R.id.nextButton) {
            setMusicians()
        }
    }

    override fun onLoadMore(lastPosition: Int, currentPage: Int) {
        // Counts only musician rows, so the loader row is excluded; after two full pages this sets
        // pointer to 16.
        params.pointer = adapter.getItemCountOfTypes(R.layout.recyclerview_musician_follow)
        getMusicians()
    }

    override fun noMoreLoad(newItemsSize: Int) {

    }

    // Click observers ----------------------------------------------------------------------------

    private fun addOnItemClickObservable() {

        // Replaces the adapter's item click listener with one that emits each clicked position and
        // returns true. Debounce forwards a position only after 200 ms without another click, so
        // two quick taps on different items select just the second.
        val disposable = Observable.create<Int> { subscriber ->
            adapter.mItemClickListener = FlexibleAdapter.OnItemClickListener { _, position ->
                subscriber?.onNext(position)
                true
            }
        }.debounce(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                adapter.toggleSelection(it)
                // Redraws the toggled item so its selected look matches the new state.
                adapter.notifyItemChanged(it)

                binding?.let {
                    val size = adapter.selectedPositionsAsSet.size
                    // Three or more selections enable the button; fewer disable it and dim it to
                    // half opacity.
                    if (size >= 3) {
                        it.nextButton.isEnabled = true
                        it.nextButton.alpha = 1.0f
                    } else {
                        it.nextButton.isEnabled = false
                        it.nextButton.alpha = 0.5f
                    }
                }
            }

        // Added to the composite tied to onCreate, so the click subscription is disposed along
        // with it.
        onCreateCompositeDisposable?.add(disposable)

    }
}
