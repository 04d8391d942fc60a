/*
 * Shows a searchable, pull-to-refresh, endlessly scrolling list of users for one playlist and lets
 * the viewer invite each user as a collaborator or remove them. The playlist id comes from the
 * arguments. It is written into superParams before the CollaboratorPlaylistStore is built with
 * them. getData turns each fetched PlaylistCollaborator into a holder with a button state. The
 * holder's callback leads to collaboratorAction, which calls the store and, on success, updates
 * the matching holder in place. Every subscription goes into onCreateCompositeDisposable.
 */
package com.galvoto.collaborations

import android.os.Bundle
import android.util.Log
import android.view.View

import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.collaborations.holders.CollaboratorInvitationHolder
import com.galvoto.collaborations.models.PlaylistCollaborator
import com.galvoto.collaborations.store.CollaboratorPlaylistStore
import com.galvoto.collaborations.views.AddPlusButton
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.fragments.FilteredFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.fragments.extensions.enablePullToRefresh
import com.galvoto.fragments.extensions.stopRefreshing
import com.galvoto.fragments.rx.CancelLoadMore
import com.galvoto.fragments.rx.OnErrorResponse
import com.galvoto.fragments.rx.OnSuccessResponse
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.extensions.hideKeyboard
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.global.interfaces.SearchCallbacks
import com.galvoto.models.Placeholder
import com.galvoto.models.forms.LabelData
import com.galvoto.views.holders.LoaderHolder
import com.galvoto.views.holders.MessagePlaceHolder
import com.galvoto.views.holders.SearchHeaderHolder

import eu.davidea.flexibleadapter.items.IFlexible

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * Implements SearchCallbacks so the search header can report typed text back through
 * onTextChanged.
 */
class CollaborationListFragment :
    FilteredFragment<PlaylistCollaborator, CollaboratorRequestApolloParams>(), SearchCallbacks {

    /**
     * Stays null until onCreate, and getData and collaboratorAction return without doing anything
     * while it is null.
     */
    override var dataStore: CollaboratorPlaylistStore? = null

    override var isPrivate: Boolean = false
        private set

    override val tagName: String = TAG

    override val propertyName: String = NAME

    private lateinit var searchHeader: SearchHeaderHolder

    override val mainLayoutIDs: Array<Int> = arrayOf(CollaboratorInvitationHolder.LAYOUT_ID)

    override val headerLayoutIDs: Array<Int> = arrayOf(SearchHeaderHolder.LAYOUT_ID)

    override val mainLayout: Layouts = Layouts.PULL_REFRESH

    /**
     * Built with an empty block. onCreate fills itemId, and onTextChanged changes query and resets
     * page.
     */
    override var superParams: CollaboratorRequestApolloParams =
        CollaboratorRequestApolloParams.build { }
    /**
     * The placeholder action calls onRefresh. onRefresh empties the query and the header's search
     * term, which matches the clear-search label.
     */
    override var placeholder: Placeholder =
        Placeholder(
            R.drawable.ic_users_01_line_24,
            R.string.txt_no_results,
            actionLabelData = LabelData(R.string.lb_clear_search),
            action = { onRefresh() }
        )

    /**
     * Holds an empty string when the arguments carry no playlist id.
     */
    private var playlistId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // itemId must be set before the store is constructed on the next lines, so the store is
        // created with the playlist id.
        playlistId = arguments?.getString(PLAYLIST_KEY).orEmpty()
        superParams.itemId = playlistId
        dataStore = CollaboratorPlaylistStore(superParams)

        emptyPlaceholder = placeholder

        // searchHeader is lateinit, so onRefresh would throw if it ran before this assignment.
        searchHeader = SearchHeaderHolder(
            activity, this,
            R.string.lb_search_for_collaborators.idToString(context), searchCallbacks = this
        )

        val galvoToAdapter = GalvoToAdapter<IFlexible<*>>(ArrayList())
        // The header is added before any holders, so it stays at the top and the loaded users
        // follow it.
        galvoToAdapter.addItem(searchHeader)
        // Starting up with loading on makes the adapter trigger the first page through the endless
        // scroll listener, which is this fragment. LoaderHolder is shown as the progress row while
        // that runs.
        galvoToAdapter.setLoadingMoreAtStartUp(true)
        galvoToAdapter.setEndlessScrollThreshold(10)
        galvoToAdapter.setEndlessScrollListener(this, LoaderHolder())

        adapter = galvoToAdapter
        messagePlaceholder = MessagePlaceHolder(placeholder, isFullHeight = true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentPullRefresh?.enablePullToRefresh(this)
        fragmentRecyclerView?.apply {
            setPadding(
                0,
                R.dimen.defaultMargins.idToDimen(context),
                0,
                R.dimen.defaultMargins.idToDimen(context)
            )
            // With the padding not clipped, rows scroll through the top and bottom margins instead
            // of being cut off at them.
            clipToPadding = false
        }
        navigationCallbacks?.setToolbarTitle(R.string.lb_invite.idToString(context))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The search header may still hold focus with the keyboard open when the view goes away.
        activity?.hideKeyboard()
    }

    override fun getData() {
        val dataStore = dataStore ?: return

        Log.d(TAG, "getData")
        // If the subscription is disposed, CancelLoadMore resets the adapter's load-more state so
        // it does not stay stuck loading.
        val fetchDisposable = dataStore.fetchDataAsyncSingle()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose(CancelLoadMore(adapter))
            .subscribe(
                OnSuccessResponse(fragmentPullRefresh, dataIds, this) { playlists ->
                    Log.d(TAG, "OnSuccessResponse")
                    adapter?.apply {
                        // A user who is already a collaborator or is pending approval gets REMOVE;
                        // anyone else gets PLUS. For example, isCollaborator false with
                        // isPendingApproval true gives REMOVE.
                        val holders = playlists.map { playlistCollaborator ->
                            val buttonState = if (playlistCollaborator.isCollaborator ||
                                playlistCollaborator.isPendingApproval
                            ) {
                                AddPlusButton.ButtonState.REMOVE
                            } else {
                                AddPlusButton.ButtonState.PLUS
                            }
                            CollaboratorInvitationHolder(
                                playlistCollaborator,
                                buttonState
                            ) { state, memberId ->
                                collaboratorAction(state, memberId)
                            }
                        }
                        // Hands the new page of holders to the adapter, which appends them in
                        // place of the loader row.
                        onLoadMoreComplete(holders)
                        fragmentLoaderProgressCircular?.hide()
                    }
                    fragmentPullRefresh?.stopRefreshing()
                },
                OnErrorResponse(fragmentPullRefresh, null, this, placeholder) {
                    Log.d(TAG, "OnErrorResponse")
                    hideFragmentLoader()
                }
            )

        onCreateCompositeDisposable?.add(fetchDisposable)
    }

    override fun onTextChanged(text: String) {
        // The query becomes the typed text, and page goes back to 0 so the new search starts from
        // the first page.
        superParams.query = if (text.isEmpty()) "" else text
        superParams.page = 0
        // Old results are cleared and any pending load is cancelled before loadStartUp restarts
        // loading with the new query.
        clearData()
        adapter?.apply {
            cancelLoadMore()
            loadStartUp()
        }
    }

    /**
     * The query and the header text are cleared first, and the header row is rebound to show the
     * empty term, before the base refresh reloads.
     */
    override fun onRefresh() {
        superParams.query = ""
        searchHeader.searchTerm = ""
        adapter?.apply {
            cancelLoadMore()
            notifyItemChanged(getGlobalPositionOf(searchHeader))
        }
        super.onRefresh()
    }

    override fun onSearchTapped(searchWord: String) {
    }

    /**
     * PLUS sends an invite, while REMOVE and MORE_OPTION remove the user; any other state is
     * ignored. On success, the holder is looked up again by profile id among the current items. If
     * it is no longer listed, for example after a new search, nothing is updated.
     */
    private fun collaboratorAction(state: AddPlusButton.ButtonState, memberId: String) {
        val dataStore = dataStore ?: return
        when (state) {
            AddPlusButton.ButtonState.PLUS -> {
                val disposable = dataStore.invitePlaylistCollaborator(memberId, playlistId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            val holder = adapter?.currentItems
                                ?.filterIsInstance<CollaboratorInvitationHolder<PlaylistCollaborator>>()
                                ?.firstOrNull {
                                    it.model.profile.id == memberId
                                } ?: return@subscribe

                            // Only isPendingApproval is set, which is enough for the same REMOVE
                            // state that getData would give this model.
                            holder.model.apply { isPendingApproval = true }
                            holder.update(AddPlusButton.ButtonState.REMOVE)
                            adapter?.apply {
                                notifyItemChanged(getGlobalPositionOf(holder))
                            }
                        },
                        {
                            // On failure a toast shows the localized error, and the holder keeps
                            // its previous state.
                            ToastMessageManager.instance.showMessage(
                                context, view, ToastMessageBuilderHelper.getErrorMessageBuilder()
                                    .setTitle(
                                        it.getLocalizedMessage(context)
                                    )
                            )
                        }
                    )
                onCreateCompositeDisposable?.add(disposable)
            }
            AddPlusButton.ButtonState.REMOVE, AddPlusButton.ButtonState.MORE_OPTION -> {
                val disposable = dataStore.removePlaylistCollaborator(memberId, playlistId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            val holder = adapter?.currentItems
                                ?.filterIsInstance<CollaboratorInvitationHolder<PlaylistCollaborator>>()
                                ?.firstOrNull {
                                    it.model.profile.id == memberId
                                } ?: return@subscribe

                            // Both flags are cleared so the model matches PLUS under the mapping
                            // in getData.
                            holder.model.apply {
                                isPendingApproval = false
                                isCollaborator = false
                            }
                            holder.update(AddPlusButton.ButtonState.PLUS)
                            adapter?.apply {
                                notifyItemChanged(getGlobalPositionOf(holder))
                            }
                        },
                        {
                            ToastMessageManager.instance.showMessage(
                                context, view, ToastMessageBuilderHelper.getErrorMessageBuilder()
                                    .setTitle(
                                        it.getLocalizedMessage(context)
                                    )
                            )
                        }
                    )
                onCreateCompositeDisposable?.add(disposable)
            }
            else -> return
        }
    }

    companion object {
        private const val TAG = "COLLAB_LIST"
        private const val NAME = "CollaborationListScreen"
        private const val PLAYLIST_KEY = "PLAYLIST_KEY"
        /**
         * The playlist id travels in the arguments, which onCreate reads back.
         */
        fun newInstance(playlistId: String): CollaborationListFragment {
            val collaborationListFragment = CollaborationListFragment()
            val args = Bundle()
            args.putString(PLAYLIST_KEY, playlistId)
            collaborationListFragment.arguments = args
            return collaborationListFragment
        }
    }
}
