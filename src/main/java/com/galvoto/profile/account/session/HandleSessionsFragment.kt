/*
 * Shows the user's login sessions as a pull-to-refresh list and keeps it in step with events from
 * the session sheet and the revoke-all dialog. onCreate fetches sessions once and subscribes to
 * three static streams, and pull-to-refresh repeats the fetch. A successful fetch rebuilds the
 * list as a title row, one entry per session and a button that opens the revoke-all dialog. A
 * single revoke removes the matching entry, a rollback reinserts one below the title, and a
 * confirmed revoke-all closes this screen and logs the user out.
 */
package com.galvoto.profile.account.session

import android.os.Bundle
import android.util.Log
import android.view.View
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.floatingmessages.CommonMessagesManager
import com.galvoto.forms.buttons.DataButtonForm
import com.galvoto.forms.buttons.SecondaryConfirmButtonHolder
import com.galvoto.fragments.StaticListFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.updateHeightToMatchParent
import com.galvoto.profile.ProfileWrapper
import com.galvoto.profile.R
import com.galvoto.profile.account.AccountStore
import com.galvoto.profile.account.models.Session
import com.galvoto.profile.holders.SessionEntryHolder
import com.galvoto.profile.holders.SessionTitleHolder
import com.galvoto.views.components.LoadingButtonView
import com.galvoto.views.holders.LoaderHolder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class HandleSessionsFragment : StaticListFragment() {

    companion object {
        private const val TAG = "HANDLE_SESSIONS_FRAG"
        private const val NAME = "HandleSessionsScreen"

        fun newInstance() = HandleSessionsFragment()
    }

    override val tagName = TAG
    override val propertyName = NAME
    override val mainLayout = Layouts.PULL_REFRESH
    private val accountStore = AccountStore()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Fetching and subscribing happen in onCreate rather than onViewCreated, so they run once
        // per fragment instance even if the view is rebuilt.
        getUserSessions()
        addOnSessionRevokeObservable()
        addOnSessionRevokeRollbackObservable()
        addOnAllSessionRevokeObservable()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainCallbacks?.setNavigationTitle(R.string.lb_login_sessions.idToString(context))
        enablePullToRefresh(fragmentPullRefresh)
        fragmentRecyclerView?.let { it.layoutParams = it.layoutParams.updateHeightToMatchParent() }
    }

    // -------------------------------------------------------------------------------------------
    // Pull to refresh method
    override fun onRefresh() = getUserSessions()
    // -------------------------------------------------------------------------------------------

    private fun getUserSessions() {
        // The loader row is appended to the current content; loadAllSessions clears it on success
        // and the error branch clears it on failure.
        adapter.addItem(LoaderHolder())
        accountStore.fetchUserSessions()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    loadAllSessions(response)
                    // stopRefreshing runs on both paths, so the pull indicator ends whether the
                    // fetch succeeds or fails.
                    stopRefreshing(fragmentPullRefresh)
                },
                { error ->
                    Log.e(TAG, "Error: ${error.message}")
                    // On failure the list is emptied, so no stale sessions or loader row remain
                    // beside the error message.
                    adapter.clear()
                    CommonMessagesManager.show(activity, error.getLocalizedMessage(context), CommonMessagesManager.Type.ERROR)
                    stopRefreshing(fragmentPullRefresh)
                }
            ).also { onCreateCompositeDisposable?.add(it) }
    }

    /**
     * Replaces all adapter content: for three sessions the rows are title at 0, entries at 1 to 3
     * and the button at 4, while an empty response leaves the list blank.
     */
    private fun loadAllSessions(response: List<Session>) {
        adapter.clear()
        if (response.isNotEmpty()) {
            adapter.addItem(SessionTitleHolder())
            adapter.addItems(1, response.map { session ->
                SessionEntryHolder(mainCallbacks, session)
            })
            adapter.addItem(SecondaryConfirmButtonHolder(DataButtonForm(R.string.lb_log_out_of_all_sessions)) { button -> logoutAllDevices(button) })
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Opening the dialog revokes nothing itself; the outcome comes back through
     * onAllSessionsDisconnect, handled in addOnAllSessionRevokeObservable.
     */
    private fun logoutAllDevices(@Suppress("UNUSED_PARAMETER") button: LoadingButtonView) {
        mainCallbacks?.showFragment(RevokeSessionsDialogFragment.newInstance())
    }

    /**
     * Matches by sessionId among SessionEntryHolder rows only, so title, loader and button rows
     * are skipped; if no row matches, nothing changes.
     */
    private fun addOnSessionRevokeObservable() =
        SessionSheetFragment.onSessionDisconnect
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { revokedSession ->
                val sessionEntry = adapter.currentItems.asIterable()
                    .filterIsInstance<SessionEntryHolder>()
                    .firstOrNull { sessionEntry -> sessionEntry.model.sessionId == revokedSession.sessionId }
                sessionEntry?.let { adapter.removeItem(adapter.getGlobalPositionOf(sessionEntry)) }
            }
            .also { onCreateCompositeDisposable?.add(it) }

    /**
     * A rolled-back session is reinserted at position 1, directly under the title, not at its
     * former position, so row order can differ from the server's.
     */
    private fun addOnSessionRevokeRollbackObservable() =
        SessionSheetFragment.onSessionDisconnectRollback
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { session ->
                adapter.addItem(1, SessionEntryHolder(mainCallbacks, session))
            }
            .also { onCreateCompositeDisposable?.add(it) }

    /**
     * Only true triggers the exit; the dialog emits false on failure and shows its own error, so
     * false is ignored here.
     */
    private fun addOnAllSessionRevokeObservable() =
        RevokeSessionsDialogFragment.onAllSessionsDisconnect
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { isAllRevoked ->
                if (isAllRevoked) {
                    // The screen is popped before logout so it is no longer on the back stack.
                    mainCallbacks?.popFragment()
                    ProfileWrapper.mainUser.logout(activity, "User")
                }
            }
            .also { onCreateCompositeDisposable?.add(it) }
}
