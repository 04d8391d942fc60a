/*
 * Shows a paged, filterable list of content items for the contract that the parent screen is
 * building, and lets the user attach or detach each item to it. onCreate reads the contract id and
 * type from the parent's CreateContractCallbacks into superParams, then builds
 * ContractContentStore from those params and sets up an endless-scroll adapter. getData appends
 * each fetched page as ContractContentHolder rows. Search text and results from the filter screen
 * both write into contentFilters and superParams and then refresh, while clearFilters resets both.
 * A successful attach or detach emits the contract id on the shared onContentsUpdated subject, and
 * a failure flips the row's attached flag and shows an error toast.
 */
package com.galvoto.licenses.create.dialogs

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.fragments.FilteredFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.fragments.extensions.enablePullToRefresh
import com.galvoto.fragments.rx.CancelLoadMore
import com.galvoto.fragments.rx.OnErrorResponse
import com.galvoto.fragments.rx.OnSuccessResponse
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.extensions.addObservable
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.doOnNextAsync
import com.galvoto.global.extensions.mainLooperOrDefault
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.moneyToDoubleOptional
import com.galvoto.global.extensions.observeFocusToOpenKeyboard
import com.galvoto.global.extensions.observeTextChange
import com.galvoto.global.extensions.quantityFormatter
import com.galvoto.global.extensions.toSpannableString
import com.galvoto.licenses.R
import com.galvoto.licenses.create.interfaces.CreateContractCallbacks
import com.galvoto.licenses.create.models.ContractContentFilters
import com.galvoto.licenses.holders.ContractContentHolder
import com.galvoto.licenses.holders.ContractItemHolder
import com.galvoto.licenses.models.ContentItemData
import com.galvoto.licenses.models.ContractType
import com.galvoto.licenses.models.EligibilityStatusContract
import com.galvoto.licenses.params.ContractStoreParams
import com.galvoto.licenses.stores.ContractContentStore
import com.galvoto.licenses.views.FiltersContractContentsFragment
import com.galvoto.models.Placeholder
import com.galvoto.models.filters.FilterHeader
import com.galvoto.models.forms.LabelData
import com.galvoto.views.components.RxDisposer
import com.galvoto.views.decorations.DefaultDrawDividerItemDecoration
import com.galvoto.views.holders.LoaderHolder
import com.galvoto.views.holders.MessagePlaceHolder
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Handles row taps through ContractContentHolder.Actions and clicks on the toolbar search icon
 * through OnMenuItemClickListener.
 */
class ContractContentsFragment : FilteredFragment<ContentItemData, ContractStoreParams>(), ContractContentHolder.Actions,
    MenuItem.OnMenuItemClickListener {

    /**
     * Stays null when the parent fragment does not implement CreateContractCallbacks. In that case
     * the contract id falls back to an empty string, the type falls back to TRACK, and attach and
     * detach return without doing anything.
     */
    private var callbacks: CreateContractCallbacks? = null

    override val isPrivate = false
    override val tagName: String = TAG
    override val propertyName: String = NAME
    override val mainLayoutIDs = arrayOf(ContractContentHolder.LAYOUT_ID)
    override val mainLayout: Layouts = Layouts.STICKY_HEADER

    // STORE
    override var superParams: ContractStoreParams = ContractStoreParams.build { }
    override var dataStore: ContractContentStore? = null
    /**
     * Holds the search keyword and the eligibility selection. The filter screen's emission
     * replaces it as a whole object, and showFilters hands that screen a copy() rather than this
     * instance.
     */
    private var contentFilters: ContractContentFilters? = ContractContentFilters()

    //Placeholders
    override var placeholder: Placeholder = Placeholder(isInteractiveAction = false)
    /**
     * Becomes the empty state once a search or filter has been applied, so an empty result offers
     * a button that runs clearFilters.
     */
    private val clearFiltersPlaceholder = Placeholder(
        drawableRes = R.drawable.ic_document_01_line_24,
        title = R.string.txt_no_contracts_match_search,
        actionLabelData = LabelData(R.string.lb_clear_filters),
        isInteractiveAction = true,
        action = ::clearFilters
    )

    companion object {
        private const val NAME = "ContractsContentListScreen"
        private const val TAG = "CONTRACT_LIST_FRAG"

        fun newInstance() = ContractContentsFragment()
        // Lives in the companion object, so every instance and any outside subscriber share it. It
        // emits the contract id after each successful attach or detach.
        val onContentsUpdated: PublishSubject<String> = PublishSubject.create()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        callbacks = parentFragment as? CreateContractCallbacks
        emptyPlaceholder = placeholder

        // superParams must be filled before the store is built on the next lines, because the
        // store receives the same params object.
        superParams.contractId = callbacks?.itemID ?: ""
        superParams.type = callbacks?.type ?: ContractType.TRACK
        dataStore = ContractContentStore(superParams)
        // The first page is requested as soon as the adapter starts. Further pages are requested
        // once scrolling comes within 10 items of the end, with a LoaderHolder shown while a page
        // loads.
        adapter = GalvoToAdapter<IFlexible<*>>(ArrayList()).apply {
            setLoadingMoreAtStartUp(true)
            setEndlessScrollThreshold(10)
            setEndlessScrollListener(this@ContractContentsFragment, LoaderHolder(backgroundColorRes = R.color.appFill01BackgroundColor))

        }
        placeholder.let {
            messagePlaceholder = MessagePlaceHolder(
                placeholder = it,
                isFullHeight = true
            )
        }
        // This subscription goes into the fragment-scoped disposable rather than the view-scoped
        // one, so it lasts as long as the fragment and not only as long as its view.
        addOnTracksFiltersChangedObserver()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //FAB
        fragmentAddFloatingActionButton?.changeVisibility(false)

        //Pull to refresh
        fragmentPullRefresh?.enablePullToRefresh(this)

        fragmentRecyclerView?.apply {
            addItemDecoration(
                DefaultDrawDividerItemDecoration(
                    context = context,
                    leftMargin = R.dimen.contentDividerLeftMargin.idToDimen(context),
                    listOfViews = listOf(ContractContentHolder.ViewHolder::class)
                )
            )
        }

        fragmentStickyHeader?.apply {
            // Stays null before the store has pagination, and the header then shows an empty
            // title. Otherwise it formats the total count with a singular or plural results
            // string.
            val title = dataStore?.pagination?.let {
                it.numberTotalElements.quantityFormatter(this@ContractContentsFragment.context, R.string.lb_x_result, R.string.lb_x_results)
            }
            setTexts(
                header = FilterHeader(
                    title = title ?: "",
                    actionTitleRes = R.string.lb_filters,
                    action = { showFilters() }
                )
            )

        }

        // The filter badge, toolbar and placeholder text are rebuilt every time a view is created,
        // because they live on views that are recreated with it.
        updateNumberOfFilters()
        setupToolbar()
        setupPlaceholder()
        onShowWarningMessageObserver()
    }

    override fun getData() {
        val dataStore = dataStore ?: return
        // CancelLoadMore runs when the request is disposed, so an unsubscribed page load also
        // stops the adapter's loading row.
        val disposable = dataStore.fetchDataAsyncSingle()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose(CancelLoadMore(adapter))
            .subscribe(
                OnSuccessResponse(fragmentPullRefresh, dataIds, this, { contracts ->
                    fragmentStickyHeader?.updateTitle(
                        dataStore.pagination?.let { it.numberTotalElements.quantityFormatter(context, R.string.lb_x_result, R.string.lb_x_results) }
                    )
                    Log.d(TAG, "OnSuccessResponse")
                    // Each row gets its own RxDisposer bound to this fragment's lifecycle, so any
                    // subscriptions inside the row end with the fragment.
                    adapter?.onLoadMoreComplete(contracts.map { ContractContentHolder(it, this, RxDisposer().apply { bind(lifecycle) }) })
                }),
                OnErrorResponse(fragmentPullRefresh, null, this)
            )
        onCreateCompositeDisposable?.add(disposable)
    }

    private fun clearFilters() {
        // Clears the filters first, so the search keyword copied into superParams on the next line
        // is the reset value.
        contentFilters?.clearAll()
        superParams.searchKeyword = contentFilters?.keysearch
        superParams.eligible = null
        updateNumberOfFilters()
        emptyPlaceholder = placeholder
        // Pending page loads are cancelled and the message is hidden before clearData, and only
        // then does onRefresh reload from the first page with the reset params.
        adapter?.cancelLoadMore()
        hideMessage()
        clearData()
        clearSearchToolbar()
        onRefresh()
    }

    private fun updateDataWithTextAndFilters() {
        emptyPlaceholder = clearFiltersPlaceholder
        // Maps the eligibility selection to the request flag: NO sends false, YES sends true, and
        // any other selection or a missing filter sends null.
        superParams.eligible = (
            if (contentFilters?.eligibilityDataSelectorFilter?.data?.selectedOption == EligibilityStatusContract.NO) false
            else if (contentFilters?.eligibilityDataSelectorFilter?.data?.selectedOption == EligibilityStatusContract.YES) true
            else null
        )
        onRefresh()
    }

    private fun clearSearchToolbar() {
        navigationCallbacks?.toolbar?.menu?.findItem(R.id.actionSearchBar)?.actionView?.let {
            // If the search bar's action view has no edit text, the whole method returns here.
            val editText = it.findViewById<EditText>(R.id.searchBarEditText) ?: return
            editText.setText("".toSpannableString())
        }
    }

    private fun updateNumberOfFilters() {
        fragmentStickyHeader?.apply {
            model?.apply {
                // The badge shows the filters' own selected count, and becomes null when
                // contentFilters is null.
                numberOfFilters = contentFilters?.totalSelectedFilters
                updateFilters(this)
            }
        }
    }

    override fun onContentClick(contentData: ContentItemData) {
        adapter ?: return
        // The tap toggles the row: an attached item is detached, and any other item is attached.
        if (contentData.isAttached) {
            handleDetachContractToItem(contentData)
        } else {
            handleAttachContractToItem(contentData)
        }
    }

    private fun handleAttachContractToItem(content: ContentItemData) {
        val dataStore = dataStore ?: return
        // Every step up to the amount is a precondition. With no item id, no basic form, no
        // default price field, or a price that does not parse as money, the tap silently does
        // nothing.
        val callbackItemId = callbacks?.itemID ?: return
        val basicForm = callbacks?.basicForm ?: return
        val amountDataForm = basicForm.defaultPriceDataInputForm ?: return
        val amount = amountDataForm.dataInputEditForm?.value?.moneyToDoubleOptional() ?: return
        val disposable = dataStore.attachContentContract(callbackItemId, content.id, amount)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                {
                    // Emits on onContentsUpdated through doOnNextAsync instead of calling onNext
                    // directly.
                    onContentsUpdated.doOnNextAsync(callbackItemId)
                },
                {
                    //Rollback attached state
                    val adapter = adapter as? FlexibleAdapter<*>?

                    val currentHolder = adapter?.currentItems?.filterIsInstance<ContractContentHolder>()?.find { holder -> holder.model.id == content.id }
                    if (adapter != null && currentHolder != null) {
                        currentHolder.model.isAttached = content.isAttached.not()
                        adapter.notifyItemChanged(adapter.getGlobalPositionOf(currentHolder))
                    }

                    ToastMessageManager.instance.showMessage(
                        context = activity?.applicationContext,
                        view = view,
                        builder = ToastMessageBuilderHelper.getErrorMessageBuilder().setTitle(it.getLocalizedMessage(context))
                    )
                }
            )
        // Tied to the view's disposable, so a request still running when the view is destroyed is
        // disposed together with its toast callback.
        disposable?.apply { onCreateViewCompositeDisposable?.add(this) }
    }

    private fun handleDetachContractToItem(content: ContentItemData) {
        val dataStore = dataStore ?: return
        val callbackItemId = callbacks?.itemID ?: return
        val disposable = dataStore.detachContentContract(callbackItemId, content.id)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                {
                    onContentsUpdated.doOnNextAsync(callbackItemId)
                },
                {
                    //Rollback attached state
                    val adapter = adapter as? FlexibleAdapter<*>?

                    val currentHolder = adapter?.currentItems?.filterIsInstance<ContractContentHolder>()?.find { holder -> holder.model.id == content.id }
                    if (adapter != null && currentHolder != null) {
                        currentHolder.model.isAttached = content.isAttached.not()
                        adapter.notifyItemChanged(adapter.getGlobalPositionOf(currentHolder))
                    }

                    ToastMessageManager.instance.showMessage(
                        context = activity?.applicationContext,
                        view = view,
                        builder = ToastMessageBuilderHelper.getErrorMessageBuilder().setTitle(it.getLocalizedMessage(context))
                    )
                }
            )
        disposable?.apply { onCreateViewCompositeDisposable?.add(this) }
    }

    private fun addSearchBarMenu() {
        navigationCallbacks?.toolbar?.apply {
            // Replaces the search icon menu with the expanded search bar menu. setupToolbar
            // reverses this swap.
            menu.clear()
            inflateMenu(R.menu.menu_search)

            val item = menu?.findItem(R.id.actionSearchBar)

            val searchView = item?.actionView
            val searchBarEditText = searchView?.findViewById<EditText>(R.id.searchBarEditText)
            // The clear button starts out visible, and the text watcher below hides it whenever
            // the text becomes empty.
            val searchClearTextButton = searchView?.findViewById<ImageButton>(R.id.searchClearTextButton)?.apply { visibility = View.VISIBLE }
            val observeFocus = searchBarEditText?.observeFocusToOpenKeyboard(activity, this@ContractContentsFragment)
            observeFocus?.apply { onCreateViewCompositeDisposable?.add(this) }

            val observeAddressChange = searchBarEditText?.observeTextChange(
                subscribeCallback = { string ->
                    contentFilters?.keysearch = string
                    superParams.searchKeyword = contentFilters?.keysearch
                    updateDataWithTextAndFilters()
                    searchClearTextButton?.visibility = if (string.isEmpty()) View.INVISIBLE else View.VISIBLE
                }
            )
            observeAddressChange?.apply { onCreateViewCompositeDisposable?.add(this) }

            // Clearing empties the text, which goes through the text watcher above, and then
            // restores the icon-only toolbar.
            searchClearTextButton?.setOnClickListener {
                clearSearchToolbar()
                setupToolbar()
            }
            // Focus is requested on the main looper after 250 ms. That focus is what the
            // observeFocusToOpenKeyboard subscription reacts to.
            Handler(context.mainLooperOrDefault).postDelayed({
                searchBarEditText?.requestFocus()
            }, 250L)
        }
    }

    private fun setupToolbar() {
        navigationCallbacks?.apply {
            // Falls back to the track label when the contract type is unknown.
            setToolbarTitle(callbacks?.type?.getContractLabelTypes(context) ?: R.string.lb_track.idToString(context))
            toolbar?.apply {
                menu.clear()
                inflateMenu(R.menu.menu_search_icon)

                val searchMenuItem = menu.findItem(R.id.actionSearch)
                searchMenuItem?.setOnMenuItemClickListener(this@ContractContentsFragment)
            }
        }
    }

    private fun setupPlaceholder() {
        callbacks?.type?.apply {
            // Mutates whichever placeholder object emptyPlaceholder points to at this moment,
            // setting its title and icon from the contract type.
            emptyPlaceholder.title = getPlaceholderTitle()
            emptyPlaceholder.drawableRes = getPlaceholderIcon()
        }
    }

    private fun showFilters() {
        // Without a contract type the filter screen is not opened.
        val type = callbacks?.type ?: return
        val filtersToPass: ContractContentFilters = contentFilters ?: ContractContentFilters()
        //Filters
        navigationCallbacks?.apply {
            pushFragment(FiltersContractContentsFragment.newInstance(filtersToPass.copy(), type))
        }
    }

    private fun addOnTracksFiltersChangedObserver() {
        // Each emission replaces contentFilters, refreshes the list with the eligibility mapping,
        // and then updates the header badge.
        FiltersContractContentsFragment.onContentFiltersChanged.addObservable(
            onCreateCompositeDisposable = onCreateCompositeDisposable,
            onNext = {
                contentFilters = it
                updateDataWithTextAndFilters()
                updateNumberOfFilters()
            }
        )
    }

    private fun onShowWarningMessageObserver() {
        // Any holder can trigger a warning, and the toast is shown on the main thread.
        val disposable = ContractContentHolder.onShowWarningMessage
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    ToastMessageManager.instance.showMessage(
                        context = context,
                        view = view,
                        builder = ToastMessageBuilderHelper.getWarningMessageBuilder().setTitle(it.idToString(context))
                    )
                }
            )
        // Disposed with the view, so a warning emitted while no view exists shows no toast.
        disposable.apply { onCreateViewCompositeDisposable?.add(this) }
    }

    /**
     * Returns true only for the search icon, after expanding the search bar, and false for any
     * other item.
     */
    override fun onMenuItemClick(menuItem: MenuItem): Boolean =
        when (menuItem.itemId) {
            R.id.actionSearch -> {
                addSearchBarMenu()
                true
            }
            else -> false
        }
}
