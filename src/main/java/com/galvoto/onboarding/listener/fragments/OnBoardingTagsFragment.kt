/*
 * Shows suggested tags for listener onboarding in a wrapping list, lets the user select them and
 * submits the selected tag names. onCreate takes the parent fragment as the callbacks and starts
 * loading tags through the store. The loaded list fills the adapter with a header, one holder per
 * tag and a closing spacer. Each tag holder's change callback re-runs updateContinueButton, which
 * enables Continue only when more than two tags are selected. Continue sends the selected names to
 * the store and, on success, passes them and the returned value to the parent callbacks. Both
 * requests observe on the main thread and are passed to onCreateViewCompositeDisposable.
 */
package com.galvoto.onboarding.listener.fragments

import android.os.Bundle
import android.view.View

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
import com.galvoto.onboarding.listener.holders.OnBoardingDescriptionHolder
import com.galvoto.onboarding.listener.holders.OnBoardingTagHolder
import com.galvoto.onboarding.listener.interfaces.OnBoardingListenerCallbacks
import com.galvoto.onboarding.listener.store.OnBoardingListenerStore
import com.galvoto.views.components.LoadingButtonView
import com.galvoto.views.layoutmanagers.FlexibleFlexboxLayoutManager
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.JustifyContent

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * Fragment to pick suggested tags during listener onboarding
 *
 * [newInstance]
 */
internal class OnBoardingTagsFragment : StaticListFragment() {
    override val tagName: String
        get() = TAG
    override val propertyName: String
        get() = NAME
    override val mainLayout: Layouts
        get() = Layouts.BUTTONS

    private val onBoardingStore: OnBoardingListenerStore = OnBoardingListenerStore()
    /**
     * Stays null when the parent fragment does not implement OnBoardingListenerCallbacks, and then
     * a successful submit runs none of the callbacks.
     */
    private var onBoardingBuyerCallbacks: OnBoardingListenerCallbacks? = null

    companion object {
        private const val NAME = "OnBoardingTagPopup"
        private const val TAG = "ONBOARDING_TAGS_DIA_FRAG"

        /**
         * Creator of the fragment
         *
         * @return a newly created fragment
         */
        fun newInstance(): OnBoardingTagsFragment {
            return OnBoardingTagsFragment()
        }
    }

    /**
     * Standard creation method
     *
     * [Fragment.onCreate]
     * @param savedInstanceState Saved instance bundle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before getData starts the request, so the callbacks are already set when the
        // result arrives on the main thread.
        onBoardingBuyerCallbacks = (parentFragment as? OnBoardingListenerCallbacks)
        super.onCreate(savedInstanceState)
        getData()
    }

    /**
     * Standard view creation complete method
     *
     * [Fragment.onViewCreated]
     * @param view Inflated view.
     * @param savedInstanceState Saved instance bundle.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val paddingSize = R.dimen.defaultMargin.idToDimen(context)
        val horizontalPadding = R.dimen.onBoardingPaddingRecyclerGenreSize.idToDimen(context)

        navigationCallbacks?.setToolbarTitle(R.string.lb_select_tags.idToString(context))

        // A row-direction flexbox with FLEX_START places tag items left to right and wraps them
        // onto new lines.
        fragmentRecyclerView?.let {
            val layoutManager = FlexibleFlexboxLayoutManager(it.context)
            layoutManager.flexDirection = FlexDirection.ROW
            layoutManager.justifyContent = JustifyContent.FLEX_START
            it.layoutManager = layoutManager
            it.setBackgroundColor(R.color.appFill01BackgroundColor.idToColor(it.context))
            it.setPadding(horizontalPadding, paddingSize, horizontalPadding, paddingSize)
        }

        fragmentButtonsView?.let {
            it.setBackgroundViewColor(R.color.appFill01BackgroundColor)
            it.changeVisibility(true)
            it.setPrimaryButton(
                R.string.lb_continue.idToString(it.context),
                false,
                action = { loadingButtonView -> onUpdateButtonClick(loadingButtonView) }
            )
            it.setSecondaryButtonVisibility(false)
        }
        // Matches the button state to the items already in the adapter, which matters when tags
        // finished loading before the view existed.
        updateContinueButton()
    }

    internal fun onUpdateButtonClick(loadingButtonView: LoadingButtonView?) {
        loadingButtonView?.showLoading()
        // Only tag holders count, so the header and spacer are skipped. For example, tags A
        // (selected), B and C (selected) give the names ["A", "C"].
        val tags = adapter.currentItems.filterIsInstance(OnBoardingTagHolder::class.java)
            .filter { it.model.isSelected }.map { it.model.name }
        val disposable = onBoardingStore.setOnBoardingSuggestedTags(
            tags = tags
        ).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe(
            {
                // Order is saved tags, then the state returned by the store, then navigation to
                // the next screen.
                onBoardingBuyerCallbacks?.let { callback ->
                    callback.setTagsSelected(tags)
                    callback.updateOnBoardingState(it)
                    callback.getNextScreen()
                }
                // The loading state is cleared even when no callbacks are attached.
                loadingButtonView?.hideLoading()
            },
            {
                // On failure the list stays as it is and the button leaves its loading state, so
                // the user can press Continue again.
                ToastMessageManager.instance.showMessage(
                    context,
                    view,
                    ToastMessageBuilderHelper.errorMessageBuilder
                        .setTitle(it.getLocalizedMessage(context))
                )
                loadingButtonView?.hideLoading()
            }
        )
        onCreateViewCompositeDisposable?.add(disposable)
    }

    private fun getData() {
        addLoader()
        val disposable = onBoardingStore.getOnBoardingSuggestedTags().observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Clearing first keeps a repeated load from duplicating the header, tags or
                    // spacer.
                    adapter.clear()
                    adapter.addItem(
                        OnBoardingDescriptionHolder(R.string.txt_genres_header)
                    )
                    // Tags are inserted at index 1, directly after the header at index 0. Each
                    // holder calls updateContinueButton when its state changes.
                    adapter.addItems(1, it.map { suggestTag ->
                        OnBoardingTagHolder(suggestTag) { updateContinueButton() }
                    })
                    // The spacer at the end of the list is sized by fragmentButtonsPadding.
                    adapter.addItem(SectionSpaceHolder(R.dimen.fragmentButtonsPadding))
                    // The loader is removed on both success and error, so it never stays on screen
                    // after the request ends.
                    removeLoader()
                },
                {
                    ToastMessageManager.instance.showMessage(
                        context,
                        view,
                        ToastMessageBuilderHelper.errorMessageBuilder
                            .setTitle(it.getLocalizedMessage(context))
                    )
                    removeLoader()
                }
            )
        onCreateViewCompositeDisposable?.add(disposable)
    }

    internal fun updateContinueButton() {
        val tags = adapter.currentItems.filterIsInstance(OnBoardingTagHolder::class.java)
            .filter { it.model.isSelected }.size
        // Needs at least three selected tags: two gives false, three gives true. The null-safe
        // chain does nothing while the buttons view or its binding is absent.
        fragmentButtonsView?.binding?.fragmentPrimaryButton?.setActionEnabled(
            tags > 2
        )
    }
}
