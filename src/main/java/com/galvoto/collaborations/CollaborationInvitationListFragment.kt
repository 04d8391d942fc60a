/*
 * Pages through the user's pending playlist collaboration invitations, 20 at a time, and shows
 * each one as a card. Accepting or declining a card removes it once the store confirms the answer.
 * The page number lives in superParams, which is also the object the store is built with. getData
 * raises it after each successful load and clearData sets it back to 0. Both subscriptions are
 * added to onCreateCompositeDisposable.
 */
package com.galvoto.collaborations

import android.os.Bundle
import android.view.View
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.collaborations.holders.CollaboratorInvitationCardHolder
import com.galvoto.collaborations.models.CollaboratorSimple
import com.galvoto.collaborations.store.CollaboratorPlaylistStore
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.fragments.FilteredFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.fragments.extensions.enablePullToRefresh
import com.galvoto.fragments.extensions.stopRefreshing
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.extensions.idToString
import com.galvoto.models.Placeholder
import com.galvoto.views.ViewsWrapper
import com.galvoto.views.holders.LoaderHolder
import com.galvoto.views.holders.MessagePlaceHolder
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * The invitations the user received to collaborate on playlists, a page at a time. Accepting or
 * declining one sends the answer and takes its card off the list.
 */
class CollaborationInvitationListFragment :
    FilteredFragment<CollaboratorSimple, CollaboratorRequestApolloParams>() {

    companion object {
        private const val TAG = "COLLAB_INVITATION_LIST_FRAG"
        private const val NAME = "CollaborationInvitationsScreen"

        fun newInstance(): CollaborationInvitationListFragment = CollaborationInvitationListFragment()
    }

    override val tagName: String = TAG
    override val propertyName: String = NAME
    override val mainLayout: Layouts = Layouts.PULL_REFRESH
    override val mainLayoutIDs: Array<Int> = arrayOf(CollaboratorInvitationCardHolder.LAYOUT_ID)
    /**
     * Starts at page 0 with 20 items a page; the store below is constructed with this same object.
     */
    override val superParams: CollaboratorRequestApolloParams = CollaboratorRequestApolloParams.build {
        page = 0
        size = 20
    }
    private val collaboratorStore = CollaboratorPlaylistStore(superParams)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter asks this fragment for the next page when scrolling comes within 10 items of
        // the end. It shows a LoaderHolder row while loading and also loads the first page at
        // start-up.
        adapter = GalvoToAdapter<IFlexible<*>>(ArrayList()).apply {
            setLoadingMoreAtStartUp(true)
            setEndlessScrollThreshold(10)
            setEndlessScrollListener(this@CollaborationInvitationListFragment, LoaderHolder())
        }
        // Shown at full height when the list ends up empty.
        messagePlaceholder = MessagePlaceHolder(Placeholder(R.drawable.ic_users_01_line_24, R.string.txt_no_results), isFullHeight = true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentPullRefresh?.enablePullToRefresh(this)
        mainCallbacks?.setNavigationTitle(R.string.lb_collaborations.idToString(context))
    }

    override fun clearData() {
        super.clearData()
        // Resets paging so the next getData asks for the first page again: after three loaded
        // pages, page is 3 and drops back to 0.
        superParams.page = 0
    }

    override fun getData() {
        val disposable = collaboratorStore.getPendingPlaylistCollaborationInvites()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ invitations ->
                superParams.page += 1
                // Each invitation becomes a card wired to openItem for taps and to answer for
                // accept or decline.
                handleSuccess(invitations) { newInvitations ->
                    newInvitations.map { CollaboratorInvitationCardHolder(mainCallbacks, it, ::openItem, ::answer) }
                }
                fragmentPullRefresh?.stopRefreshing()
            }, { error ->
                handleError(Exception(error))
                // Called in both branches so a failed load does not leave the refresh spinner
                // running.
                fragmentPullRefresh?.stopRefreshing()
            })
        // If the disposable set is null, the subscription is not tracked.
        onCreateCompositeDisposable?.add(disposable)
    }

    private fun openItem(itemId: String) {
        // Pushes a screen only when ViewsWrapper finds one for the id; otherwise the tap does
        // nothing.
        ViewsWrapper.getFragmentByIdType(itemId)?.let { mainCallbacks?.pushFragment(it) }
    }

    /** Accepts or declines the invitation; once the answer is taken its card goes. */
    private fun answer(invitation: CollaboratorSimple, accept: Boolean) {
        // Falls back to the collaborator item's id when the invitation carries no itemId.
        val itemId = invitation.itemId ?: invitation.collaboratorItem.id
        val request = if (accept) collaboratorStore.acceptCollaborationToPlaylist(itemId)
        else collaboratorStore.refuseCollaborationToPlaylist(itemId)
        // On failure only a toast with the localized error is shown, and the card stays in the
        // list.
        val disposable = request
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Removes the first card whose model equals the answered invitation, at its global
                // adapter position; if no card matches, nothing is removed.
                adapter.currentItems.firstOrNull { (it as? CollaboratorInvitationCardHolder)?.model == invitation }?.let { holder ->
                    adapter.removeItem(adapter.getGlobalPositionOf(holder))
                }
                // Runs after the removal, so answering the last invitation brings up the empty
                // placeholder.
                addEmptyPlaceholderIfNecessary()
            }, { error ->
                ToastMessageManager.instance.showMessage(
                    context, view,
                    ToastMessageBuilderHelper.errorMessageBuilder.setTitle(error.getLocalizedMessage(context))
                )
            })
        onCreateCompositeDisposable?.add(disposable)
    }
}
