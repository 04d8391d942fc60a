/*
 * Onboarding step where the user picks music genres from a two-column grid and submits them.
 * Genres are fetched once in onCreate into an adapter held by the fragment, so the list outlives
 * view recreation and is only reattached to the RecyclerView in onViewCreated. Item taps flow
 * through a debounced Rx stream that toggles multi-selection and enables the next button once
 * MINIMUM_GENRES are selected. Pressing next sends the selected genre ids and passes the returned
 * onboarding state to handleOnBoardingState behind the host's loading indicator.
 */
package com.galvoto.mobile.auth.onboarding

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.api.app.enums.OnBoardingState
import com.galvoto.api.auth.OnBoardingRequests
import com.galvoto.api.auth.requests.GenresRequest
import com.galvoto.api.misc.models.GenreAPI
import com.galvoto.filters.models.oldfilters.GenreV2
import com.galvoto.floatingmessages.CommonMessagesManager
import com.galvoto.global.extensions.idToDimen
import com.galvoto.mobile.R
import com.galvoto.mobile.auth.holders.GenreHolder
import com.galvoto.mobile.databinding.FragmentOnboardingGridBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.SelectableAdapter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import nl.komponents.kovenant.functional.map

class GenresFragment : OnBoardingFragment(), View.OnClickListener {

    override val tagName: String = TAG
    override val propertyName: String = NAME
    override val isPrivate: Boolean = false

    private var binding: FragmentOnboardingGridBinding? = null
    /**
     * Created with an empty list and filled asynchronously by getGenres; its selection state is
     * what setGenres reads.
     */
    private val adapter = FlexibleAdapter(listOf<GenreHolder>())



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // MULTI mode lets toggleSelection keep several positions selected at once, which both the
        // request and the button threshold count.
        adapter.apply {
            clear()
            mode = SelectableAdapter.Mode.MULTI
        }

        // Both run before any view exists; the click stream only needs the adapter, and loaded
        // items wait in the adapter until onViewCreated attaches it.
        addOnItemClickObservable()
        getGenres()
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = FragmentOnboardingGridBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onDestroyView() {
        // Detaching the adapter keeps the fragment-owned adapter from holding on to the destroyed
        // RecyclerView.
        binding?.recyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getNavigationCallbacks()?.let {
            it.toolbar?.setBackgroundResource(R.color.navigationDialogStatusBarColor)
            it.setRootIconRes(R.drawable.ic_close_24)
            it.setBackgroundResColor(R.color.appMainBackgroundColor)
        }
        val defaultMargin = R.dimen.defaultMargins.idToDimen(context)
        val sideMargin = R.dimen.onboarding_horizontal_margin.idToDimen(context)

        binding?.apply {

            val card = recyclerView

            // Sides use the onboarding horizontal margin, top and bottom the default margin.
            card.setPadding(sideMargin, defaultMargin, sideMargin, defaultMargin)
            card.layoutManager = GridLayoutManager(card.context, 2)
            card.adapter = adapter

            bigTitleTextView?.text = getString(R.string.lb_select_music_genres)
            nextButton?.apply {
                text = getString(R.string.lb_next_step)
                // Starts disabled and dimmed; the click stream below is the only place that
                // enables it.
                isEnabled = false
                alpha = 0.5f
                setOnClickListener(this@GenresFragment)
            }
        }
    }


    private fun getGenres() {
        OnBoardingRequests.getGenres()
            .map { genresAPI: List<GenreAPI> ->
                genresAPI.map { GenreV2.initWith(it) }
            }
            .success { genres: List<GenreV2> ->

                activity?.runOnUiThread {
                    // Items are added on the UI thread through the activity; with no activity
                    // attached the block is skipped and nothing is added.
                    genres.forEach {
                        adapter.addItem(GenreHolder(it))
                    }
                }
            }
            .fail {
                Log.e(TAG, "Error: ${it.message}")
                CommonMessagesManager.show(activity, fragment = this,
                    message = it.getLocalizedMessage(context),
                    type = CommonMessagesManager.Type.ERROR)
            }
            .always {
                activity?.runOnUiThread {
                    // Runs after both success and failure, so the grid is refreshed even when the
                    // load failed.
                    adapter.notifyDataSetChanged()
                }
            }
    }

    private fun setGenres() {
        val params = OnBoardingRequests.Params.build {
            // Each selected position maps to its item's id; a position with no item or a null id
            // is dropped, so the list can be shorter than the selection.
            genresRequest = GenresRequest(genreIds = adapter.selectedPositions.mapNotNull {
                adapter.getItem(it)?.model?.id
            })
        }
        getNavigationCallbacks()?.showLoading()
        OnBoardingRequests.setGenres(params)
            .success { state: OnBoardingState ->
                getNavigationCallbacks()?.handleLoadingSuccess {
                    // The state reaches handleOnBoardingState only through the host's
                    // loading-success handler, which runs this block.
                    handleOnBoardingState(state)
                }
            }
            .fail { ex: Exception ->
                Log.e(TAG, "Error: ${ex.message}")
                // The error message is shown only through the host's loading-error handler, which
                // also ends the loading state begun above.
                getNavigationCallbacks()?.handleLoadingError{
                    CommonMessagesManager.show(
                        activity, fragment = this,
                        message = ex.getLocalizedMessage(context),
                        type = CommonMessagesManager.Type.ERROR
                    )
                }

            }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.nextButton) {
            setGenres()
        }
    }

    private fun addOnItemClickObservable() {
        // Clicks become a stream of positions, and the listener returns true to report each click
        // as handled. debounce(200 ms) emits only the last click of a burst, so tapping item 3
        // then item 5 within 100 ms toggles only item 5. Debounce delivers on a background
        // scheduler, hence observeOn(mainThread) before touching the adapter and views.
        val viewsDisposable = Observable.create<Int> { subscriber ->
            adapter.mItemClickListener = FlexibleAdapter.OnItemClickListener { _, position ->
                subscriber.onNext(position)
                true
            }
        }.debounce(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { position ->
                adapter.toggleSelection(position)
                // toggleSelection changes only selection state, so the item is redrawn explicitly
                // to show it.
                adapter.notifyItemChanged(position)

                binding?.nextButton?.apply {
                    // With MINIMUM_GENRES = 1, the first selection enables the button and
                    // deselecting the last one disables it again.
                    if (adapter.selectedPositionsAsSet.size >= MINIMUM_GENRES) {
                        isEnabled = true
                        alpha = 1.0f
                    }
                    else {
                        isEnabled = false
                        alpha = 0.5f
                    }
                }
            }
        // The subscription joins the composite disposable, when one exists, so it is disposed
        // together with it.
        onCreateCompositeDisposable?.add(viewsDisposable)
    }

    companion object {

        private const val NAME = "GenrePopup"

        const val TAG = "GENRES_DIA_FRAG"

        /**
         * Fewest selected genres that enables the next button.
         */
        const val MINIMUM_GENRES = 1

        fun newInstance(): GenresFragment {
            return GenresFragment()
        }
    }
}
