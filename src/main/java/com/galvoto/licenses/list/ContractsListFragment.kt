/*
 * Shows a paged list of contracts of one ContractType, with keyword search in the toolbar, a
 * filter screen, an options sheet for each row and, for TRACK only, a downgrade banner at the top.
 * onCreate reads the type from the arguments and builds the shared params, the store and the
 * adapter. It then subscribes to events from the filter screen, the options sheet and the create
 * dialog, and each event changes rows in place or triggers a refetch. getData turns every fetched
 * page into ContractItemHolder rows and appends them. superParams and contentFilters hold the
 * query state, and state plus the cached menu and inflater decide which toolbar menu is drawn.
 */
package com.galvoto.licenses.list

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageButton

import androidx.core.view.MenuProvider

import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.fragments.FilteredFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.fragments.extensions.addMenuProvider
import com.galvoto.fragments.extensions.enablePullToRefresh
import com.galvoto.fragments.models.FragmentState
import com.galvoto.fragments.rx.CancelLoadMore
import com.galvoto.fragments.rx.OnErrorResponse
import com.galvoto.fragments.rx.OnSuccessResponse
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.extensions.addObservable
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.mainLooperOrDefault
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToMenu
import com.galvoto.global.extensions.observeFocusToOpenKeyboard
import com.galvoto.global.extensions.observeTextChange
import com.galvoto.global.extensions.quantityFormatter
import com.galvoto.global.extensions.toSpannableString
import com.galvoto.licenses.FiltersContractFragment
import com.galvoto.licenses.FiltersContractNavDialogFragment
import com.galvoto.licenses.LicensesWrapper
import com.galvoto.licenses.R
import com.galvoto.licenses.create.dialogs.ContractNavDialogFragment
import com.galvoto.licenses.extensions.getAlertInformationModel
import com.galvoto.licenses.extensions.getConfirmationInformationModel
import com.galvoto.licenses.extensions.getDowngradeBannerPrimaryAction
import com.galvoto.licenses.extensions.getDowngradeBannerSecondaryAction
import com.galvoto.licenses.extensions.updateContractWithID
import com.galvoto.licenses.holders.ContractItemHolder
import com.galvoto.licenses.models.ContractReview
import com.galvoto.licenses.models.ContractType
import com.galvoto.licenses.models.DataContractFilters
import com.galvoto.licenses.params.ContractStoreParams
import com.galvoto.licenses.sheets.ContractMoreOptionsSheetFragment
import com.galvoto.licenses.stores.ContractsStore
import com.galvoto.models.Placeholder
import com.galvoto.models.enums.GlobalActions
import com.galvoto.models.extensions.showDowngradeAlertBanner
import com.galvoto.models.extensions.showDowngradeConfirmationBanner
import com.galvoto.models.filters.FilterHeader
import com.galvoto.models.forms.LabelData
import com.galvoto.views.decorations.DefaultDrawDividerItemDecoration
import com.galvoto.views.holders.InformationWithActionHolder
import com.galvoto.views.holders.LoaderHolder
import com.galvoto.views.holders.MessagePlaceHolder

import eu.davidea.flexibleadapter.items.IFlexible

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Acts as its own MenuProvider, registered in onViewCreated, so the host calls onCreateMenu and
 * onMenuItemSelected on this fragment.
 */
class ContractsListFragment : FilteredFragment<ContractReview, ContractStoreParams>(), MenuProvider {

    /**
     * Built in onCreate from superParams. Until then it is null, and every method that needs it
     * returns early.
     */
    override var dataStore: ContractsStore? = null

    override val propertyName: String = NAME

    override val tagName: String = TAG

    override val isPrivate: Boolean = false

    override val mainLayoutIDs: Array<Int> = arrayOf(ContractItemHolder.LAYOUT_ID)

    override val mainLayout: Layouts = Layouts.STICKY_HEADER

    /**
     * The same params object is given to ContractsStore in onCreate. onCreate sets its type, and
     * clearFilters and updateDataWithFilters write its filters before calling onRefresh.
     */
    override var superParams: ContractStoreParams = ContractStoreParams.build { }

    /**
     * Falls back to TRACK when the arguments carry no type.
     */
    private var contractType: ContractType = ContractType.TRACK
    /**
     * Assigned in onCreate and replaced whenever the filter screen emits new filters. Reading it
     * before onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var contentFilters: DataContractFilters
    /**
     * Decides which menu onCreateMenu draws. It becomes SEARCH when the search icon is picked and
     * goes back to LIST in clearSearchToolbar.
     */
    private var state: FragmentState = FragmentState.LIST
    /**
     * Menu and inflater are cached from onCreateMenu so that drawMenu and drawSearchMenu can
     * redraw the toolbar later. Both redraws stop early while either one is null.
     */
    private var menu: Menu? = null
    private var inflater: MenuInflater? = null

    /**
     * Empty state shown when no search or filter is applied. drawMenu and drawSearchMenu change
     * its title, and onCreate turns its action off for SOUND_KIT.
     */
    override var placeholder: Placeholder = Placeholder(
        drawableRes = R.drawable.ic_document_01_line_24,
        title = R.string.lb_you_have_no_contracts_yet,
        subtitle = R.string.txt_you_have_no_contracts_message,
        isActionEnabled = true,
        isInteractiveAction = false,
        actionLabelData = LabelData(
            labelRes = R.string.lb_create_contract,
            drawableIcon = R.drawable.ic_plus_add_line_24
        ),
        action = ::onFloatingActionClicked
    )

    /**
     * Empty state used after a keyword or filter change, so an empty result offers to clear the
     * filters instead of creating a contract.
     */
    private val clearFiltersPlaceholder = Placeholder(
        drawableRes = R.drawable.ic_document_01_line_24,
        title = R.string.txt_no_contracts_match_search,
        isActionEnabled = true,
        actionLabelData = LabelData(
            labelRes = R.string.lb_clear_filters
        ),
        action = ::clearFilters
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every new instance starts with the default empty state. updateDataWithFilters and
        // clearFilters swap it later.
        emptyPlaceholder = placeholder

        val args = arguments
        // valueOf throws IllegalArgumentException when the string matches no constant. newInstance
        // stores the enum name, so the round trip holds.
        contractType = args?.getString(KEY_TYPE)
            ?.let { ContractType.valueOf(it) } ?: ContractType.TRACK

        // The type is set on the params before the store is built from them.
        superParams.type = contractType

        contentFilters = DataContractFilters(contractType)

        dataStore = ContractsStore(superParams)

        // Endless scrolling calls this fragment to load more pages, with a LoaderHolder row as the
        // progress row. Loading also starts on startup, and more is requested within 10 items of
        // the end.
        adapter = GalvoToAdapter<IFlexible<*>>(ArrayList()).apply {
            setLoadingMoreAtStartUp(true)
            setEndlessScrollThreshold(10)
            setEndlessScrollListener(
                this@ContractsListFragment,
                LoaderHolder(R.color.appFill01BackgroundColor)
            )
        }

        // Sound kits cannot be created from the empty state. This matches the floating button
        // being hidden for them.
        placeholder.isActionEnabled = contractType != ContractType.SOUND_KIT

        messagePlaceholder =
            MessagePlaceHolder(
                placeholder,
                isFullHeight = true
            )

        // Each observer is tied to onCreateCompositeDisposable. Each one therefore lives as long
        // as the fragment's created state, not its view, and outlasts the view being recreated.
        addOnContractsChangedObserver()
        addToggleFeaturedLicenseObserver()
        addDeleteContractObserver()
        addRestoreContractObserver()
        addContractCreatedObserver()
        addContractUpdatedObserver()
        onContractDeletedObserver()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Swipe refresh enabled
        fragmentPullRefresh?.enablePullToRefresh(this)

        // Set Recycler View Decoration
        fragmentRecyclerView?.apply {
            // Draws dividers only around ContractItemHolder rows, inset by appDefaultMargins. The
            // sticky header set up below starts with an empty title when no pagination exists yet.
            addItemDecoration(
                DefaultDrawDividerItemDecoration(
                    context,
                    R.dimen.appDefaultMargins.idToDimen(context),
                    listOf(
                        ContractItemHolder.ViewHolder::class
                    ),
                    false
                )
            )
        }

        // Set Sticky Header
        fragmentStickyHeader?.setTexts(
            FilterHeader(
                title = dataStore?.pagination
                    ?.numberTotalElements
                    ?.quantityFormatter(
                        context,
                        R.string.lb_x_result,
                        R.string.lb_x_results
                    )
                    .orEmpty(),
                actionTitleRes = R.string.lb_filters,
                action = { showFilters() }
            )
        )

        // Hide Floating Button for Sound kits
        fragmentAddFloatingActionButton?.changeVisibility(
            visible = contractType != ContractType.SOUND_KIT
        )

        // The toolbar title comes from the contract type, not from a fixed string.
        mainCallbacks?.setNavigationTitle(contractType.getLabel(context))

        addMenuProvider(this)
        // Needs the sticky header model that setTexts just supplied. Without a model it returns
        // without doing anything.
        updateNumberOfFilters()

        // The downgrade banner is checked only for TRACK lists, here and again on every refresh.
        if (superParams.type == ContractType.TRACK) {
            checkDowngradeData()
        }
    }

    override fun getData() {
        // Nothing is fetched until onCreate has created the store.
        val store = dataStore ?: return
        Log.d(TAG, "getData")
        // Results are handled on the main thread. Disposing the fetch cancels the adapter's
        // load-more row. On success the fragment updates the count and the floating button and
        // appends the rows. Errors go to OnErrorResponse, which gets the pull-to-refresh view and
        // this fragment.
        val disposable = store.fetchDataAsyncSingle()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose(CancelLoadMore(adapter))
            .subscribe(
                OnSuccessResponse(fragmentPullRefresh, dataIds, this) { data ->
                    updateNumberOfResult()
                    Log.d(TAG, "OnSuccessResponse")
                    adapter?.apply {
                        // The button shows when this page brought rows or rows were already
                        // loaded, and the type is not SOUND_KIT. For example, an empty first page
                        // with no rows hides it, leaving the empty state's own action.
                        fragmentAddFloatingActionButton?.changeVisibility(
                            visible = (data.isNotEmpty() || getItemCountOfTypes(ContractItemHolder.LAYOUT_ID) > 0)
                                    && contractType != ContractType.SOUND_KIT
                        )
                        // Appends the page. Tapping a row's action opens the options sheet for
                        // that contract.
                        onLoadMoreComplete(
                            data.map { review ->
                                ContractItemHolder(review) { contract -> showContractSheet(contract) }
                            }
                        )
                    }
                },
                OnErrorResponse(fragmentPullRefresh, null, this)
            )

        // Kept with the create-lifetime disposables, so the fetch outlives view recreation.
        onCreateCompositeDisposable?.add(disposable)
    }

    // ---------------------------------------------------------------------
    // Menu provider
    // ---------------------------------------------------------------------

    override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
        // Cached so that later state changes can redraw this menu without waiting for the host.
        this.menu = menu
        this.inflater = inflater
        // Any other FragmentState draws nothing.
        when (state) {
            FragmentState.LIST -> drawMenu()
            FragmentState.SEARCH -> drawSearchMenu()
            else -> {}
        }
    }

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Consumes the search icon by switching to SEARCH. Other items return false, so the
            // host can handle them.
            R.id.actionSearch -> {
                state = FragmentState.SEARCH
                drawSearchMenu()
                true
            }

            else -> false
        }
    }

    // ---------------------------------------------------------------------
    // Interface
    // ---------------------------------------------------------------------

    override fun onFloatingActionClicked() {
        // Opens the create dialog for the current type. The default empty state's action also
        // comes here.
        mainCallbacks?.showFragment(ContractNavDialogFragment.newInstance(contractType))
    }

    /**
     * Reloads through the base class, then re-checks the banner for TRACK lists.
     */
    override fun onRefresh() {
        super.onRefresh()
        if (superParams.type == ContractType.TRACK) {
            checkDowngradeData()
        }
    }

    // ---------------------------------------------------------------------
    // Functionality
    // ---------------------------------------------------------------------

    private fun updateNumberOfResult() {
        // Passes null to updateTitle when pagination or its total is missing.
        fragmentStickyHeader?.updateTitle(
            dataStore?.pagination
                ?.numberTotalElements
                ?.quantityFormatter(
                    context,
                    R.string.lb_x_result,
                    R.string.lb_x_results
                )
        )
    }

    /**
     * Resets everything to an unfiltered list. Filters and params are cleared first and the badge
     * updated. Next the default empty state comes back, pending load-more and any message are
     * dropped, and rows are cleared. Finally the search bar is emptied, which returns to LIST, and
     * the list reloads.
     */
    internal fun clearFilters() {
        contentFilters.clearAll()
        superParams.filters = contentFilters.getFilters()
        updateNumberOfFilters()
        emptyPlaceholder = placeholder
        adapter?.cancelLoadMore()
        hideMessage()
        clearData()
        clearSearchToolbar()
        onRefresh()
    }

    /**
     * Shared by keyword and filter changes. It refetches with the current filters and switches the
     * empty state so an empty result offers "clear filters".
     */
    private fun updateDataWithFilters() {
        superParams.filters = contentFilters.getFilters()
        emptyPlaceholder = clearFiltersPlaceholder
        onRefresh()
    }

    private fun drawMenu() {
        // Puts back the empty-state title that drawSearchMenu changed.
        placeholder.title = R.string.lb_you_have_no_contracts_yet
        menu?.clear()
        // The menu has already been cleared, so a missing inflater leaves it empty.
        R.menu.menu_search_icon.idToMenu(inflater ?: return, menu ?: return)
    }

    /**
     * Replaces the menu with the search bar and wires up its views. This runs every time the menu
     * is created in SEARCH state.
     */
    private fun drawSearchMenu() {
        menu?.clear()
        R.menu.menu_search.idToMenu(inflater ?: return, menu ?: return)
        // Set only after inflating. If the inflater or menu is missing, the method returns before
        // this line and the title stays unchanged.
        placeholder.title = R.string.txt_no_contracts_match_search
        val searchActionItem = menu?.findItem(R.id.actionSearchBar)
        val searchBarEditText = searchActionItem?.actionView?.findViewById<EditText?>(R.id.searchBarEditText)
        val searchClearTextButton = searchActionItem?.actionView?.findViewById<ImageButton?>(R.id.searchClearTextButton)
        // INVISIBLE rather than GONE keeps the button's space when the text is empty.
        searchClearTextButton?.visibility = View.VISIBLE
        searchBarEditText?.observeFocusToOpenKeyboard(activity, this)
            ?.let { onCreateViewCompositeDisposable?.add(it) }
        searchBarEditText?.observeTextChange { word ->
            contentFilters.setKeyword(word)
            // Each text change stores the keyword and triggers a full refetch.
            updateDataWithFilters()
            searchClearTextButton?.visibility = if (word.isEmpty()) View.INVISIBLE else View.VISIBLE
        }?.let { onCreateViewCompositeDisposable?.add(it) }
        searchClearTextButton?.setOnClickListener {
            clearSearchToolbar()
        }
        // Focus is asked for 250 ms later on the main looper, not straight away.
        Handler(context.mainLooperOrDefault).postDelayed(
            {
                searchBarEditText?.requestFocus()
            }, 250
        )
    }

    // ---------------------------------------------------------------------
    // Internal
    // ---------------------------------------------------------------------

    internal fun showFilters() {
        mainCallbacks?.showFragment(
            FiltersContractNavDialogFragment.newInstance(
                contentFilters = contentFilters,
                type = contractType
            )
        )
    }

    /**
     * The sheet's actions come back through its static streams, which the observers below
     * subscribe to.
     */
    internal fun showContractSheet(contract: ContractReview) {
        mainCallbacks?.showBottomSheet(ContractMoreOptionsSheetFragment.newInstance(contract))
    }

    // ---------------------------------------------------------------------
    // Observers
    // ---------------------------------------------------------------------

    private fun addOnContractsChangedObserver() {
        // Replaces the whole filter object with the emitted one, updates the badge, then refetches
        // with the "clear filters" empty state.
        FiltersContractFragment.onContentFiltersChanged.addObservable(
            onCreateCompositeDisposable
        ) {
            contentFilters = it
            updateNumberOfFilters()
            updateDataWithFilters()
        }
    }

    /**
     * Returns when the search bar is not in the menu, which leaves state unchanged. Otherwise
     * empties the text and goes back to the LIST menu.
     */
    private fun clearSearchToolbar() {
        val searchActionItem = menu?.findItem(R.id.actionSearchBar)
        val searchBarEditText = searchActionItem?.actionView?.findViewById<EditText?>(R.id.searchBarEditText) ?: return
        searchBarEditText.setText("".toSpannableString())
        state = FragmentState.LIST
        drawMenu()
    }

    /**
     * The badge shows the number of selected filters. It does nothing before the sticky header has
     * a model.
     */
    private fun updateNumberOfFilters() {
        val model = fragmentStickyHeader?.model ?: return
        model.numberOfFilters = contentFilters.getTotalSelectedFilters()
        fragmentStickyHeader?.updateFilters(model)
    }

    // ---------------------------------------------------------------------
    // Bottom Sheet Options
    // ---------------------------------------------------------------------

    private fun addToggleFeaturedLicenseObserver() {
        ContractMoreOptionsSheetFragment.toggleFeaturedContract.addObservable(
            onCreateCompositeDisposable
        ) { license ->
            val adapter = adapter ?: return@addObservable

            // With any contract row loaded, only one may be featured: others are unfeatured and
            // this row is flipped locally. With no row, nothing changes locally and only
            // the request below is sent.
            if (adapter.getItemCountOfTypes(ContractItemHolder.LAYOUT_ID) > 0) {
                removeFeaturedFromList(license)

                // Rows are matched by model equality. If no loaded row matches, the method returns
                // here and handleLicense never runs.
                val item = adapter.currentItems
                    .filterIsInstance<ContractItemHolder>()
                    .firstOrNull { it.model == license }
                    ?: return@addObservable

                with(item.model) {
                    isFeatured = !isFeatured
                }

                // Redraws only this row at its global adapter position.
                adapter.notifyItemChanged(adapter.getGlobalPositionOf(item as IFlexible<*>))
            }

            handleLicense(license)
        }
    }

    /**
     * Unfeatures every other loaded row that is featured. For example, with rows A (featured), B
     * and C, toggling C unfeatures and redraws A, while the caller flips C.
     */
    private fun removeFeaturedFromList(contractReview: ContractReview) {
        val adapter = adapter ?: return
        val otherItems = adapter.currentItems.filterIsInstance<ContractItemHolder>()
            .filter { it.model != contractReview && it.model.isFeatured }

        otherItems.forEach {
            with (it.model) {
                isFeatured = false
            }

            adapter.notifyItemChanged(adapter.getGlobalPositionOf(it as IFlexible<*>))
        }
    }

    /**
     * A confirmed archive from the sheet deletes the contract on the server.
     */
    private fun addDeleteContractObserver() {
        ContractMoreOptionsSheetFragment.onArchiveConfirmed.addObservable(
            onCreateCompositeDisposable
        ) { contractID ->
            archiveContract(contractID)
        }
    }

    /**
     * A restore request from the sheet asks the store to restore the contract, then replaces its
     * row.
     */
    private fun addRestoreContractObserver() {
        ContractMoreOptionsSheetFragment.onRestoreContract.addObservable(
            onCreateCompositeDisposable
        ) { contract ->
            restoreContract(contract)
        }
    }

    /**
     * A new contract triggers a full reload rather than inserting a single row.
     */
    private fun addContractCreatedObserver() {
        ContractNavDialogFragment.getOnContractCreated().addObservable(onCreateCompositeDisposable) { contractID ->
            Log.d(TAG, "addContractCreatedObserver::executed ContractID: $contractID")
            onRefresh()
        }
    }

    private fun addContractUpdatedObserver() {
        // An edited contract is fetched again by ID and its row replaced. Failures show an error
        // toast.
        ContractNavDialogFragment.getOnContractUpdated().addObservable(onCreateCompositeDisposable) { contractID ->
            Log.d(TAG, "addContractUpdatedObserver::executed ContractID: $contractID")
            val store = dataStore ?: return@addObservable

            // No subscribeOn is set here, unlike archive and restore, so only the result handling
            // is moved to the main thread.
            val disposable = store
                .getInventoryContractReview(contractID)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { contractReview ->
                        adapter.updateContractWithID(contractReview)
                    },
                    {
                        ToastMessageManager.instance.showMessage(
                            context, view,
                            ToastMessageBuilderHelper.errorMessageBuilder.setTitle(it.getLocalizedMessage(context))
                        )
                    }
                )
            onCreateCompositeDisposable?.add(disposable)
        }
    }

    private fun onContractDeletedObserver() {
        // Deletions from the create dialog take the same local path as archiving.
        ContractNavDialogFragment.getOnContractDeleted().addObservable(onCreateCompositeDisposable) {
            handleContractDeleted(it)
        }
    }

    // ---------------------------------------------------------------------
    // Data Actions
    // ---------------------------------------------------------------------

    private fun archiveContract(contractID: String) {
        // Deletes on the IO scheduler. Only after success is the row removed locally, as a REMOVED
        // action.
        val store = dataStore ?: return
        val disposable = store.deleteContract(contractID)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    handleContractDeleted( Pair( GlobalActions.REMOVED, contractID ) )
                },
                {
                    ToastMessageManager.instance
                        .showMessage(
                            context, view,
                            ToastMessageBuilderHelper.errorMessageBuilder.setTitle(it.getLocalizedMessage(context))
                        )
                }
            )

        onCreateCompositeDisposable?.add(disposable)
    }

    /**
     * Ignores the action kind and uses only the ID. It returns before touching the count if there
     * is no adapter.
     */
    private fun handleContractDeleted(action: Pair<GlobalActions, String>) {
        val (_, contractID) = action
        val adapter = adapter ?: return
        val pagination = dataStore?.pagination
        // Lowers the total even when the row is not loaded, for example from 12 to 11. A null
        // total becomes 0, and a missing pagination changes nothing.
        pagination?.numberTotalElements = pagination?.numberTotalElements?.minus(1) ?: 0
        // Removes only the first loaded row with this ID. If no row is loaded, only the count
        // changes.
        adapter.currentItems?.asSequence()?.filterIsInstance<ContractItemHolder>()
            ?.firstOrNull { it.model.id == contractID }
            ?.let {
                adapter.removeItem(adapter.getGlobalPositionOf(it))
            }
        updateNumberOfResult()
    }

    /**
     * Restores on the IO scheduler, then replaces the matching row with the review the server
     * returns.
     */
    private fun restoreContract(contract: ContractReview) {
        val store = dataStore ?: return
        val disposable = store.restoreContract(contract.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { contractReview ->
                    adapter.updateContractWithID(contractReview)
                },
                {
                    ToastMessageManager.instance
                        .showMessage(
                            context, view,
                            ToastMessageBuilderHelper.errorMessageBuilder.setTitle(it.getLocalizedMessage(context))
                        )
                }
            )

        onCreateCompositeDisposable?.add(disposable)
    }

    /**
     * Sends the contract's current isFeatured value with its ID. Success is ignored. Failure shows
     * a toast but leaves any local flip in place.
     */
    private fun handleLicense(contract: ContractReview) {
        val store = dataStore ?: return
         val disposable = store
             .toggleContractFeatured(contract.id, contract.isFeatured)
             .subscribeOn(Schedulers.io())
             .observeOn(AndroidSchedulers.mainThread())
              .subscribe(
                  { },
                  {
                      ToastMessageManager.instance
                          .showMessage(
                              context, view,
                              ToastMessageBuilderHelper.errorMessageBuilder.setTitle(it.getLocalizedMessage(context))
                          )
                  }
              )

        onCreateCompositeDisposable?.add(disposable)
    }

    /**
     * Needs a signed-in account. When both banners apply, the alert wins over the confirmation.
     */
    private fun checkDowngradeData() {
        val account = LicensesWrapper.mainUser.user?.account ?: return

        if (account.showDowngradeAlertBanner()
            || account.showDowngradeConfirmationBanner()
        ) {
            val info = when {
                account.showDowngradeAlertBanner()->
                    account.getAlertInformationModel(context)
                else -> account.getConfirmationInformationModel()
            }

            val primaryAction = account.getDowngradeBannerPrimaryAction(
                mainCallbacks
            )

            val secondaryAction = account.getDowngradeBannerSecondaryAction(
                mainCallbacks
            )

            val downgradeHolder = InformationWithActionHolder(
                informationModel = info,
                primaryAction = primaryAction,
                secondaryAction = secondaryAction,
            )

            adapter?.apply {
                val holders = currentItems
                    .filterIsInstance<InformationWithActionHolder>()

                // Inserts the banner at position 0 only once. Later calls update the existing
                // holder's model and actions in place.
                if (holders.isEmpty()) {
                    addItem(0, downgradeHolder)
                } else {
                    holders.firstOrNull()?.apply {
                        this.informationModel = info
                        this.primaryAction = primaryAction
                        this.secondaryAction = secondaryAction
                    } ?: return@apply
                }

                // Redraws every current item, not just the banner row.
                notifyItemRangeChanged(0, currentItems.size)
            }
        }
    }

    companion object {
        private const val TAG = "CONTRACT_LIST"
        private const val NAME = "ContractsListScreen"
        /**
         * The key links newInstance, which writes the type, with onCreate, which reads it.
         */
        private const val KEY_TYPE = "TYPE_KEY"

        fun newInstance(contractType: ContractType): ContractsListFragment {
            val fragment = ContractsListFragment()
            val arguments = Bundle()

            // Stores the enum name so that ContractType.valueOf in onCreate maps it back.
            arguments.putString(KEY_TYPE, contractType.name)

            fragment.arguments = arguments
            return fragment
        }
    }
}
