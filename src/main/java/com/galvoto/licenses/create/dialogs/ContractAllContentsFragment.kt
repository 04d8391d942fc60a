/*
 * Shows one contract's contents as a paged, pull-to-refresh list and hands the playable items to
 * the player as a queue. onCreate copies the contract id from the arguments into superParams,
 * builds the adapter with endless scrolling and sets up the placeholder wrapper. getData loads a
 * page from the store, keeps the items that are valid to display and wraps each one in a holder.
 * The holders receive this fragment as their QueueCallbacks. A loader row is added before each
 * fetch and removed on both success and error. getQueue later builds the play queue from whichever
 * holders are loaded at that moment.
 */
package com.galvoto.licenses.create.dialogs

import android.os.Bundle
import android.view.View

import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.forms.views.TextAsyncButtonView
import com.galvoto.fragments.FilteredFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.fragments.extensions.enablePullToRefresh
import com.galvoto.fragments.rx.CancelLoadMore
import com.galvoto.fragments.rx.OnSuccessListResponse
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.extensions.getCoordinatorLayout
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.interfaces.NavigationCallbacks
import com.galvoto.licenses.R
import com.galvoto.licenses.holders.ContractContentItemHolder
import com.galvoto.licenses.models.ContentItemData
import com.galvoto.licenses.models.ContractType
import com.galvoto.licenses.params.ContractStoreParams
import com.galvoto.licenses.stores.ContractContentStore
import com.galvoto.models.Placeholder
import com.galvoto.models.interfaces.StoreCallbacks
import com.galvoto.models.player.Playable
import com.galvoto.models.player.Queue
import com.galvoto.models.player.QueueCallbacks
import com.galvoto.models.player.TracksSingleQueue
import com.galvoto.player.interfaces.PlayerCallbacks
import com.galvoto.views.components.RxDisposer
import com.galvoto.views.decorations.SectionDividerItemDecoration
import com.galvoto.views.holders.LoaderHolder
import com.galvoto.views.holders.MessagePlaceHolder

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class ContractAllContentsFragment: FilteredFragment<ContentItemData, ContractStoreParams>(), QueueCallbacks
{
    companion object {
        private const val TAG = "ALL_CONTENTS_FRAG"
        private const val NAME = "ContractAllContentsScreen"

        private const val KEY_CONTRACT_ID = "CONTRACT_ID_KEY"
        private const val KEY_CONTRACT_TYPE = "CONTRACT_TYPE_KEY"

        /**
         * The type travels as a parcelable. When it is absent, both the toolbar and the
         * placeholder fall back to ContractType.TRACK.
         */
        fun newInstance(contractID: String, type: ContractType) =
            ContractAllContentsFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_CONTRACT_ID, contractID)
                    putParcelable(KEY_CONTRACT_TYPE, type)
                }
            }
    }

    private var callbacks: NavigationCallbacks? = null
    private var playerCallbacks: PlayerCallbacks? = null

    override val tagName: String
        get() = TAG

    override val propertyName: String
        get() = NAME

    override val mainLayoutIDs: Array<Int>
        get() = arrayOf(ContractContentItemHolder.LAYOUT_ID)

    override val mainLayout: Layouts
        get() = Layouts.PULL_REFRESH

    // The store below is constructed from this object before onCreate writes contractId into it.
    override val superParams = ContractStoreParams.build { }

    private val store = ContractContentStore(superParams)

    // The same instance backs both emptyPlaceholder and placeholder, so the title and icon that
    // setupPlaceholder writes show up through either property.
    private val emptyDataPlaceholder = Placeholder()

    override val dataStore: StoreCallbacks<ContentItemData, ContractStoreParams>?
        get() = store

    override var emptyPlaceholder = emptyDataPlaceholder

    override var placeholder = emptyDataPlaceholder

    override fun onCreate(savedInstanceState: Bundle?)
    {
        // With as?, a host that does not implement the interface leaves the field null instead of
        // throwing.
        callbacks = parentFragment as? NavigationCallbacks
        playerCallbacks = activity as? PlayerCallbacks
        super.onCreate(savedInstanceState)
        // The list starts in the loading-more state. Endless scroll uses a threshold of 5, reports
        // back to this fragment and shows a LoaderHolder on the app fill colour while the next
        // page loads.
        adapter = GalvoToAdapter(emptyList(), this).apply {
            setLoadingMoreAtStartUp(true)
            setEndlessScrollThreshold(5)
            setEndlessScrollListener(this@ContractAllContentsFragment, LoaderHolder(R.color.appFill01BackgroundColor))
        }
        // The wrapper holds the shared placeholder object, which setupPlaceholder only fills in
        // later, in onViewCreated.
        messagePlaceholder = MessagePlaceHolder(placeholder, 0, true)
        // Without a contract id argument, superParams keeps whatever value build left it with.
        arguments?.getString(KEY_CONTRACT_ID)?.let { superParams.contractId = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        setupPlaceholder()
        setupToolbar()
        fragmentRecyclerView?.apply {
            setBackgroundColor(R.color.appFill01BackgroundColor.idToColor(context))
            // Dividers use the default margin and are drawn only around ContractContentItemHolder
            // view holders.
            addItemDecoration(SectionDividerItemDecoration(
                    context,
                    R.dimen.appDefaultMargins.idToDimen(context),
                    holderType = ContractContentItemHolder.ViewHolder::class
            ))
        }
        fragmentPullRefresh.enablePullToRefresh(this)
    }

    override fun getData()
    {
        // At most one loader row is added. Both the success branch and the error branch remove it,
        // so a failed fetch does not leave a spinner behind.
        addLoader()
        store.fetchDataAsyncSingle()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose(CancelLoadMore(adapter))
            .subscribe(
            OnSuccessListResponse(adapter, fragmentPullRefresh, dataIds, this) {
                filteredList: List<ContentItemData> ->
                    removeLoader()
                    // Items that fail isValidToDisplay are dropped before any holder is made. Each
                    // kept item gets its own RxDisposer bound to the fragment lifecycle.
                    filteredList
                        .filter { it.isValidToDisplay }
                        .map {
                            data ->
                                ContractContentItemHolder(
                                    activity = activity,
                                    data = data,
                                    viewOnly = data.isViewOnly,
                                    queueCallbacks = this,
                                    disposer = RxDisposer().apply { bind(lifecycle) }
                                )
                        }
            },
            { error ->
                ToastMessageManager.instance.showMessage(context, activity?.getCoordinatorLayout(), ToastMessageBuilderHelper.getErrorMessageBuilder().setTitle(error.getLocalizedMessage(context)))
                removeLoader()
            }
        ).also { onCreateCompositeDisposable?.add(it) }
    }

    // The queue is refused when the selected item has a duration of 0 or an empty URL. For
    // example, an item with durationMillis 0 produces the "not available" toast and a null result.
    override fun getQueue(selectedPlayable: Playable?): Queue? =
            if (selectedPlayable != null && selectedPlayable.durationMillis != 0L && selectedPlayable.urlToPlay.isNotEmpty()) {
                // Page, size and contract id are copied into a new params object, so later writes
                // to superParams do not reach the queue's params.
                ContractStoreParams.build {
                    page = superParams.page
                    size = superParams.size
                    contractId = superParams.contractId
                }.let {
                    // The queue holds only the models of the loaded holders that have a playable
                    // URL. ContractQueueFetch is passed as its request, and the contract id serves
                    // as its queue id.
                    TracksSingleQueue(
                            playableContent = adapter?.currentItems?.filterIsInstance(ContractContentItemHolder::class.java)?.map { item -> item.model }?.filter { it.urlToPlay.isNotEmpty() }
                                    ?: listOf(),
                            params = it,
                            request = ContractQueueFetch,
                            queueId = it.contractId,
                            playable = selectedPlayable
                    )
                }
            } else {
                ToastMessageManager.instance.showMessage(context, activity?.getCoordinatorLayout(), ToastMessageBuilderHelper.getInformationMessageBuilder().setTitle(R.string.txt_audio_file_not_available))
                null
            }

    private fun setupToolbar()
    {
        (arguments?.getParcelable<ContractType>(KEY_CONTRACT_TYPE) ?: ContractType.TRACK).also { type ->
            navigationCallbacks?.apply {
                setToolbarTitle(type.getAllContractsLabel(context))
                toolbar?.apply {
                    // The menu is cleared before inflating, so repeated setup calls do not stack
                    // duplicate action items.
                    menu?.clear()
                    inflateMenu(R.menu.menu_create_text_async)
                    (menu?.findItem(R.id.actionCreate)?.actionView as? TextAsyncButtonView)?.apply {
                        setText(R.string.lb_edit)
                        setAction {
                            // Edit opens ContractContentsFragment with no arguments.
                            navigationCallbacks?.pushFragment(ContractContentsFragment.newInstance())
                        }
                    }
                }
            }
        }
    }

    private fun setupPlaceholder()
    {
        (arguments?.getParcelable<ContractType>(KEY_CONTRACT_TYPE) ?: ContractType.TRACK).also {
            emptyDataPlaceholder.apply {
                title = it.getPlaceholderTitle()
                drawableRes = it.getPlaceholderIcon()
            }
        }
    }

    override fun addLoader()
    {
        adapter?.apply {
            // The loader is added only when none exists yet. Every row is then notified, not just
            // the new one.
            if (getItemCountOfTypes(LoaderHolder.LAYOUT_ID) == 0) {
                addItem(LoaderHolder())
            }
            notifyItemRangeChanged(0, currentItems.size)
        }
    }

    override fun removeLoader()
    {
        adapter?.apply {
            // This removes every loader row, whether the startup loader or one added here.
            removeItemsOfType(LoaderHolder.LAYOUT_ID)
            notifyItemRangeChanged(0, currentItems.size)
        }
    }
}
