/*
 * Shows a bottom sheet for one Session with a single option to disconnect it, and reports the
 * outcome through companion-level subjects. The session arrives as a parcelable argument from
 * newInstance, is read in onCreate, and is used when the option's action calls disconnectSession.
 * That method first announces the disconnect, then asks AccountStore to remove the session. On the
 * main thread it then either publishes whether this device lost its own session, or shows an error
 * and announces a rollback.
 */
package com.galvoto.profile.account.session

import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.floatingmessages.CommonMessagesManager
import com.galvoto.global.extensions.idToString
import com.galvoto.models.menus.Option
import com.galvoto.profile.ProfileWrapper
import com.galvoto.profile.R
import com.galvoto.profile.account.AccountStore
import com.galvoto.profile.account.models.Session
import com.galvoto.sheets.fragments.FullRecyclerSheetFragment
import com.galvoto.sheets.holders.OptionSheetHolder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.subjects.PublishSubject

class SessionSheetFragment : FullRecyclerSheetFragment() {

    companion object {

        private const val NAME = "SessionOptionsSheet"
        const val TAG = "SESSION_SHEET_FRAG"
        private const val KEY_SESSION = "KEY_SESSION"

        /**
         * Shared across all instances, and emitted before the request is sent so listeners can
         * react at once.
         */
        val onSessionDisconnect = PublishSubject.create<Session>()!!
        /**
         * Emitted with the same session when the request fails, so listeners can undo what they
         * did on onSessionDisconnect.
         */
        val onSessionDisconnectRollback = PublishSubject.create<Session>()!!

        fun newInstance(session: Session) = SessionSheetFragment().apply {
            arguments = bundleOf(KEY_SESSION to session)
        }
    }

    override val tagName: String = TAG
    override val isPrivate = true
    override val propertyName = NAME

    private val accountStore = AccountStore()

    private var session: Session? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without the argument, onCreate returns early and the sheet is left with no option.
        session = arguments?.getParcelable(KEY_SESSION) ?: return

        adapter.addItem(
                OptionSheetHolder(
                        Option(
                                startIconRes = R.drawable.ic_menu_logout_24,
                                tintColorRes = ProfileWrapper.iconsTintColor,
                                titleStr = String.format(
                                        "%s \"%s\"",
                                        R.string.lb_disconnect.idToString(context),
                                        session?.access?.device?.platform
                                ),
                                action = {
                                    disconnectSession()
                                }
                        ), mainActivityCallbacks))
    }

    private fun disconnectSession() {
        val targetSession = session ?: return
        // Read before the request. If this id is "a" and the returned list is [b, c], the current
        // device was disconnected and true is published; a null id yields true only when the list
        // is empty.
        val tokenSessionId = ProfileWrapper.mainUser.token?.sessionId

        onSessionDisconnect.onNext(targetSession)

        accountStore.disconnectSession(targetSession.sessionId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Log.d(TAG, "Size: ${it.size}")
                    // All sessions gone, or the current device's session was disconnected
                    RevokeSessionsDialogFragment.onAllSessionsDisconnect.onNext(
                            it.isEmpty() ||
                            (tokenSessionId != null && !it.any { s -> s.sessionId == tokenSessionId })
                    )
                }, { e ->
                    Log.e(TAG, "error: ${e.message}")
                    CommonMessagesManager.show(activity, e.getLocalizedMessage(context), CommonMessagesManager.Type.ERROR)
                    onSessionDisconnectRollback.onNext(targetSession)
                })
    }

}
