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
import com.galvoto.onboarding.listener.holders.OnBoardingCreatorsTitleHolder
import com.galvoto.onboarding.listener.holders.OnBoardingDescriptionHolder
import com.galvoto.onboarding.listener.holders.OnBoardingSelectPlayDataHolder
import com.galvoto.onboarding.listener.interfaces.OnBoardingListenerCallbacks
import com.galvoto.onboarding.listener.models.OnBoardingMainState
import com.galvoto.onboarding.listener.store.OnBoardingListenerStore
import com.galvoto.player.interfaces.PlayerCallbacks
import com.galvoto.player.interfaces.PlayerPanelCallbacks
import com.galvoto.player.models.NullQueue
import com.galvoto.views.components.LoadingButtonView
import com.galvoto.views.components.RxDisposer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.galvoto.onboarding.listener.models.SuggestedMusician

/**
 * Loads suggested creators from the store into a three-column grid of selectable holders and sends
 * the chosen ones back through the same store; the secondary (finish) button stays dimmed until
 * the selection count reaches minCreators, while the primary button submits every loaded creator
 * at once.
 */
class OnBoardingCreatorsFragment : StaticListFragment() {
    override val tagName = TAG
    override val propertyName: String = NAME
    override val mainLayout = Layouts.BUTTONS
    private val onBoardingStore = OnBoardingListenerStore()

    /**
     * Null when the parent fragment does not implement OnBoardingListenerCallbacks; then a
     * successful update only hides the loading state and never moves to the next screen.
     */
    private var onBoardingBuyerCallbacks: OnBoardingListenerCallbacks? = null
    /**
     * Stays empty until getData succeeds, so a Follow All tap before the load finishes submits an
     * empty list.
     */
    private var suggestedMusicians = listOf<SuggestedMusician>()
    /**
     * Copied from the companion value per instance, so lowering it in getData affects only this
     * fragment.
     */
    private var minCreators = MIN_CREATORS

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate and getData, so the callbacks are in place before any store
        // result can reach handleUpdateSuccess.
        onBoardingBuyerCallbacks = parentFragment as? OnBoardingListenerCallbacks
        super.onCreate(savedInstanceState)
        getData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val defaultMargin = R.dimen.defaultMargin.idToDimen(context)
        val horizontalPadding = R.dimen.onBoardingPaddingRecyclerGenreSize.idToDimen(context)

        navigationCallbacks?.setToolbarTitle(R.string.lb_select_creators.idToString(context))

        fragmentRecyclerView?.apply {
            // Three columns; the span lookup gets this fragment's adapter so it can size each row
            // by the item it holds.
            layoutManager = GridLayoutManager(context, 3).apply {
                spanSizeLookup = GenreSpanLookup(this@OnBoardingCreatorsFragment.adapter)
            }
            setBackgroundColor(R.color.appFill01BackgroundColor.idToColor(context))
            setPadding(horizontalPadding, defaultMargin, horizontalPadding, defaultMargin)
        }

        fragmentButtonsView?.apply {
            setBackgroundViewColor(R.color.appFill01BackgroundColor)
            changeVisibility(true)
            // The finish button's click submits only the creators the user selected.
            setSecondaryButton(
                R.string.lb_finish.idToString(context),
                false
            ) { onUpdateButtonClick(it) }

            setPrimaryButton(
                R.string.lb_follow_all.idToString(context),
                true
            ) { onFollowAllButtonClick(it) }
            // Matches the disabled look that updateContinueButton applies while fewer than
            // minCreators creators are selected.
            binding.fragmentSecondaryButton.alpha = .5f
        }
    }

    /**
     * Holders receive PlayerCallbacks to play previews, so leaving the view replaces the queue
     * with an empty NullQueue and hides the player panel.
     */
    override fun onDestroyView() {
        (activity as? PlayerCallbacks)?.playNewQueue(NullQueue())
        (activity as? PlayerPanelCallbacks)?.hidePlayer()
        super.onDestroyView()
    }

    private fun onUpdateButtonClick(loadingButtonView: LoadingButtonView?) {
        loadingButtonView?.showLoading()
        // Reads selection straight from the holders in adapter order, skipping header and spacer
        // rows by type.
        val selectedMusicianIds = adapter.getCurrentItems()
            .filterIsInstance<OnBoardingSelectPlayDataHolder>()
            .filter { it.getModel().isSelected }
            .map { it.getModel().id }
        // Maps each selected id back to the loaded musician with the same profile id; an id with
        // no match is dropped by mapNotNull, so selecting ids 7 and 9 when only 7 is loaded
        // submits one musician.
        val selectedMusicians = selectedMusicianIds.mapNotNull { id -> suggestedMusicians.find { it.profile?.id == id } }
        val disposable = onBoardingStore.setOnBoardingSuggestedMusicians(selectedMusicians)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { handleUpdateSuccess(loadingButtonView, it) },
                {
                    // On failure the error text is shown as a toast and the button leaves its
                    // loading state, so the user can tap again.
                    ToastMessageManager.instance.showMessage(
                        context,
                        view,
                        ToastMessageBuilderHelper.getErrorMessageBuilder().setTitle(it.getLocalizedMessage(context))
                    )
                    loadingButtonView?.hideLoading()
                })
        // Tied to the composite so the request is disposed together with it.
        onCreateViewCompositeDisposable?.add(disposable)
    }

    private fun onFollowAllButtonClick(loadingButtonView: LoadingButtonView?) {
        // Ignores the per-item selection and submits the whole loaded list, suggestions and others
        // alike; unlike the finish path it does not call showLoading first.
        val disposable = onBoardingStore.setOnBoardingSuggestedMusicians(suggestedMusicians)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { handleUpdateSuccess(loadingButtonView, it) },
                {
                    ToastMessageManager.instance.showMessage(
                        context,
                        view,
                        ToastMessageBuilderHelper.getErrorMessageBuilder().setTitle(it.getLocalizedMessage(context))
                    )
                    loadingButtonView?.hideLoading()
                })
        onCreateViewCompositeDisposable?.add(disposable)
    }

    private fun getData() {
        // Shown until either the success or the error branch calls removeLoader.
        addLoader()
        val disposable = onBoardingStore.getOnBoardingSuggestedMusicians()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { musiciansGroup ->
                    // Too few suggestions: only require as many selections as there are creators
                    if (!musiciansGroup.hasMinimumCreatorsAmount()) minCreators = musiciansGroup.getGroupSize()
                    // Clearing first keeps a repeated load from duplicating rows; when the group
                    // lacks the minimum amount, only the trailing spacer is added.
                    adapter.apply {
                        clear()
                        if (musiciansGroup.hasMinimumCreatorsAmount()) {
                            addItem(OnBoardingDescriptionHolder(R.string.txt_creators_header))
                            addItem(OnBoardingCreatorsTitleHolder(R.string.lb_galvoto_picks_for_you))
                            // Inserts the suggestions at position 2, right after the description
                            // and title rows added above.
                            addItems(2, musiciansGroup.suggestions.map {
                                // Suggestions are built with the extra true flag, while the others
                                // below use the factory's default.
                                OnBoardingSelectPlayDataHolder(
                                    OnBoardingSelectPlayDataFactory.initWith(it, context, true),
                                    activity as? PlayerCallbacks,
                                    RxDisposer().apply { bind(this@OnBoardingCreatorsFragment.lifecycle) }
                                ) {
                                    // Runs on each selection change so the finish button reflects
                                    // the new count.
                                    updateContinueButton()
                                }
                            })

                            // Others are appended after the suggestions and take part in the same
                            // selection count.
                            if (musiciansGroup.others.isNotEmpty()) {
                                musiciansGroup.others.forEach {
                                    addItem(
                                        OnBoardingSelectPlayDataHolder(
                                            OnBoardingSelectPlayDataFactory.initWith(it, context),
                                            activity as? PlayerCallbacks,
                                            RxDisposer().apply { bind(this@OnBoardingCreatorsFragment.lifecycle) }
                                        ) {
                                            updateContinueButton()
                                        })
                                }
                            }
                        }
                        // Added last in every case so the bottom buttons do not cover the final
                        // grid row.
                        addItem(SectionSpaceHolder(R.dimen.fragmentButtonsPadding))
                    }
                    removeLoader()
                    // Set after the rows are built; both button handlers look up musicians in this
                    // list.
                    suggestedMusicians = musiciansGroup.getCompleteList()
                },
                {
                    ToastMessageManager.instance.showMessage(
                        context,
                        view,
                        ToastMessageBuilderHelper.getErrorMessageBuilder().setTitle(it.getLocalizedMessage(context))
                    )
                    // On error the adapter and suggestedMusicians keep their previous contents.
                    removeLoader()
                }
            )
        onCreateViewCompositeDisposable?.add(disposable)
    }

    /**
     * Hands the returned state to the parent before asking it for the next screen, so the next
     * screen is chosen with the updated state.
     */
    private fun handleUpdateSuccess(
        loadingButtonView: LoadingButtonView?,
        onBoardingMainState: OnBoardingMainState
    ) {
        onBoardingBuyerCallbacks?.apply {
            updateOnBoardingState(onBoardingMainState)
            getNextScreen()
        }
        loadingButtonView?.hideLoading()
    }

    /**
     * Counts selected holders only, so a count of 2 with minCreators 3 leaves the button disabled.
     */
    private fun updateContinueButton() {
        adapter.getCurrentItems()
            .filterIsInstance<OnBoardingSelectPlayDataHolder>()
            .count { it.getModel().isSelected }
            .let { selectedCount ->
                fragmentButtonsView?.binding?.fragmentSecondaryButton?.apply {
                    // With minCreators = 3, two selections keep the button disabled at alpha 0.5,
                    // and a third enables it at alpha 1.
                    setActionEnabled(selectedCount >= minCreators)
                    // Alpha follows the same comparison as setActionEnabled, keeping look and
                    // state in step.
                    alpha = if (selectedCount >= minCreators) {
                        1f
                    } else {
                        .5f
                    }
                }
            }
    }

    companion object {
        /**
         * Takes no arguments, since all content comes from the store at onCreate.
         */
        fun newInstance() = OnBoardingCreatorsFragment()
        private const val TAG = "ONBOARDING_CREATORS_DIA_FRAG"
        private const val NAME = "OnBoardingCreatorsPopup"
        /**
         * Minimum number of selected creators that enables the finish button. Each instance
         * starts from this value and lowers only its own copy in getData.
         */
        var MIN_CREATORS = 3
    }
}
