/*
 * Shows the genre-selection step of listener onboarding as a three-column grid. Suggested genres
 * are loaded from the store when the fragment is created. The list is filled with a header, one
 * selectable holder per genre and a trailing spacer. Continue stays enabled only while more than
 * two genres are selected. Pressing it saves the chosen ids through the store, then passes the ids
 * and the returned state to the parent fragment's callbacks so the flow moves on. Leaving the view
 * stops playback and hides the player panel.
 */
package com.galvoto.onboarding.listener.fragments

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.forms.sections.SectionSpaceHolder
import com.galvoto.fragments.StaticListFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.onboarding.R
import com.galvoto.onboarding.listener.decorator.GenreSpanLookup
import com.galvoto.onboarding.listener.factories.OnBoardingSelectPlayDataFactory
import com.galvoto.onboarding.listener.holders.OnBoardingDescriptionHolder
import com.galvoto.onboarding.listener.holders.OnBoardingSelectPlayDataHolder
import com.galvoto.onboarding.listener.interfaces.OnBoardingListenerCallbacks
import com.galvoto.onboarding.listener.store.OnBoardingListenerStore
import com.galvoto.player.interfaces.PlayerCallbacks
import com.galvoto.player.interfaces.PlayerPanelCallbacks
import com.galvoto.player.models.NullQueue
import com.galvoto.views.components.LoadingButtonView
import com.galvoto.views.components.RxDisposer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class OnBoardingGenresFragment() : StaticListFragment() {

    private var onBoardingBuyerCallbacks: OnBoardingListenerCallbacks? = null
    private val onBoardingStore = OnBoardingListenerStore()
    override val tagName: String = TAG
    override val propertyName: String = NAME
    override val mainLayout: Layouts = Layouts.BUTTONS

    override fun onCreate(savedInstanceState: Bundle?) {
        // Resolves to null when the parent fragment does not implement the interface. In that case
        // a successful save only hides the loading state and never advances the flow.
        onBoardingBuyerCallbacks = parentFragment as? OnBoardingListenerCallbacks
        super.onCreate(savedInstanceState)
        // Loading starts in onCreate, so it runs once per fragment instance rather than once per
        // view. The adapter can therefore be filled before any view exists.
        getData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val defaultMargin = R.dimen.defaultMargin.idToDimen(context)
        val paddingRecyclerGenreSize = R.dimen.onBoardingPaddingRecyclerGenreSize.idToDimen(context)

        navigationCallbacks?.setToolbarTitle(R.string.lb_select_genres.idToString(context))

        fragmentRecyclerView?.apply {

            // Three spans per row, with GenreSpanLookup reading the shared adapter to size each
            // item.
            layoutManager = GridLayoutManager(context, 3).apply {
                spanSizeLookup = GenreSpanLookup(this@OnBoardingGenresFragment.adapter)
            }

            setBackgroundColor(
                R.color.appFill01BackgroundColor.idToColor(context)
            )
            setPadding(paddingRecyclerGenreSize, defaultMargin, paddingRecyclerGenreSize, defaultMargin)
        }

        fragmentButtonsView?.apply {
            setBackgroundViewColor(R.color.appFill01BackgroundColor)
            changeVisibility(true)

            // The button starts disabled; the call to updateContinueButton below re-checks it,
            // since genres may already have loaded before the view was created.
            setPrimaryButton(
                buttonLabel = R.string.lb_continue.idToString(context),
                isActionEnable = false,
                action = { onUpdateButtonClick(it) }
            )
            setSecondaryButtonVisibility(false)
        }

        updateContinueButton()
    }

    /**
     * Swapping in an empty queue stops any preview the genre holders started through
     * PlayerCallbacks before the panel is hidden.
     */
    override fun onDestroyView() {
        (activity as? PlayerCallbacks)?.playNewQueue(NullQueue())
        (activity as? PlayerPanelCallbacks)?.hidePlayer()
        super.onDestroyView()
    }

    private fun onUpdateButtonClick(loadingButtonView: LoadingButtonView?) {
        loadingButtonView?.showLoading()

        // Takes ids in adapter order and only from genre holders, so the header and spacer are
        // skipped by type.
        val selectedGenres: List<String> = adapter
            .currentItems
            .filterIsInstance<OnBoardingSelectPlayDataHolder>()
            .filter { it.model.isSelected }
            .map { it.model.id }

        // Tied to the view-scoped disposable, so a response arriving after the view is destroyed
        // is not delivered here.
        onCreateViewCompositeDisposable?.add(
            onBoardingStore
                .setOnBoardingSuggestedGenres(selectedGenres)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Order matters: the genres are recorded and the state from the store
                        // result is applied before the parent is asked for the next screen.
                        onBoardingBuyerCallbacks?.apply {
                            setGenresSelected(selectedGenres)
                            updateOnBoardingState(it)
                            getNextScreen()
                        }
                        loadingButtonView?.hideLoading()
                    },
                    {
                        ToastMessageManager.instance.showMessage(
                            context,
                            view,
                            ToastMessageBuilderHelper.getErrorMessageBuilder()
                                .setTitle(it.getLocalizedMessage(context))
                        )
                        loadingButtonView?.hideLoading()
                    }
                )
        )
    }

    private fun getData() {
        addLoader()

        onCreateCompositeDisposable?.add(
            onBoardingStore
                .getOnBoardingSuggestedGenres()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Clearing first keeps a repeated load from duplicating the header, genres
                        // or spacer.
                        adapter.clear()

                        adapter.addItem(OnBoardingDescriptionHolder(R.string.txt_genres_header))

                        // Genres go in at position 1, right after the header at 0. For example,
                        // five genres fill positions 1 to 5 and the spacer lands at 6. Each holder
                        // gets its own RxDisposer bound to the fragment lifecycle, plus a callback
                        // that re-checks the Continue button on every toggle.
                        adapter.addItems(
                            1,
                            it.toMutableList().map { item ->

                                OnBoardingSelectPlayDataHolder(
                                    playData = OnBoardingSelectPlayDataFactory.initWith(
                                        item,
                                        context
                                    ),
                                    playerCallbacks = (activity as? PlayerCallbacks),
                                    rxDisposer = RxDisposer().also { rxDisposer ->
                                        rxDisposer.bind(lifecycle)
                                    },
                                    playDataSelectedCallback = { updateContinueButton() }
                                )
                            }
                        )

                        // Appended last, after the genres, so it ends the list.
                        adapter.addItem(SectionSpaceHolder(R.dimen.fragmentButtonsPadding))
                        removeLoader()
                    },
                    {
                        ToastMessageManager.instance.showMessage(
                            context,
                            view,
                            ToastMessageBuilderHelper.getErrorMessageBuilder()
                                .setTitle(it.getLocalizedMessage(context))
                        )
                        removeLoader()
                    }
                )
        )
    }

    /**
     * Runs from onViewCreated and from every holder's selection callback, and does nothing while
     * there is no buttons view. With two genres selected, 2 > 2 is false and the button stays
     * disabled; a third selection enables it.
     */
    private fun updateContinueButton() {
        // Continue is enabled only once at least three genres are selected
        fragmentButtonsView?.binding?.fragmentPrimaryButton?.apply {
            setActionEnabled(
                adapter
                    .currentItems
                    .filterIsInstance<OnBoardingSelectPlayDataHolder>()
                    .count { it.model.isSelected } > 2
            )
        }
    }

    companion object {
        private const val TAG = "ONBOARDING_GENRES_DIA_FRAG"
        private const val NAME = "OnBoardingGenresPopup"

        fun newInstance(): OnBoardingGenresFragment =
            OnBoardingGenresFragment()
    }
}
