/*
 * Shows a bottom sheet of actions for one connection inside a connection list. newInstance packs
 * the connection and list into the fragment arguments, and onCreate reads them back into the two
 * properties. loadOptions builds the option rows from those properties. The remove action updates
 * the local list count and the connection's list membership before the request is sent. It
 * restores both if the request fails and, on success, tells the list details screen to refresh.
 */
package com.galvoto.mobile.common.views.connections.sheets

import android.os.Bundle
import com.galvoto.api.connections.ConnectionsRequestsAPI
import com.galvoto.global.extensions.logD
import com.galvoto.mobile.R
import com.galvoto.mobile.common.views.connections.fragments.ConnectionListDetailsFragment
import com.galvoto.mobile.common.views.connections.fragments.ConnectionsFragment
import com.galvoto.mobile.common.views.connections.models.Connection
import com.galvoto.mobile.common.views.connections.models.ConnectionList
import com.galvoto.mobile.common.views.connections.store.ConnectionStore
import com.galvoto.mobile.profile.ProfileDetailsFragment
import com.galvoto.models.menus.Option
import com.galvoto.sheets.fragments.SimpleOptionsSheetFragment
import com.galvoto.sheets.holders.OptionSheetHolder
import eu.davidea.flexibleadapter.items.IFlexible

class ConnectionMoreOptionsSheetFragment : SimpleOptionsSheetFragment() {

    companion object {

        private const val TAG = "CONNECTIONG_OPT_SHEET_FRAG"
        private const val NAME = "ConnectionMoreOptionsSheet"
        private const val KEY_CONNECTION = "CONNECTION_KEY"
        private const val KEY_LIST = "LIST_KEY"

        /**
         * Storing both objects as Parcelable arguments lets the system rebuild the fragment with
         * them after recreation.
         */
        fun newInstance(
            connection: Connection,
            list: ConnectionList,
        ): ConnectionMoreOptionsSheetFragment {
            val fragment = ConnectionMoreOptionsSheetFragment()
            val args = Bundle()
            args.putParcelable(KEY_CONNECTION, connection)
            args.putParcelable(KEY_LIST, list)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set only in onCreate, so both properties stay null until then, or for good if the arguments
     * lack them.
     */
    var connection: Connection? = null
    var list: ConnectionList? = null

    override val tagName: String = TAG
    override val propertyName: String = NAME

    private val connectionStore = ConnectionStore()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        connection = arguments?.getParcelable(KEY_CONNECTION)
        list = arguments?.getParcelable(KEY_LIST)
    }

    override fun loadOptions(): MutableList<IFlexible<*>> {

        // Without a connection the sheet gets no options at all.
        val connection = connection ?: return ArrayList()

        val options: MutableList<IFlexible<*>> = arrayListOf()

        // Opens the profile using profile.id, while the removal request uses profile.idV2.
        val goToArtistOption = OptionSheetHolder(
            Option(
                startIconRes = R.drawable.ic_user_01_line_24,
                tintColorRes = R.color.appPrimaryColor,
                titleRes = R.string.lb_go_to_artist,
                action = {
                    mainActivityCallbacks?.pushFragment(
                        ProfileDetailsFragment.newInstance(connection.profile.id)
                    )
                },
            ),
            mainActivityCallbacks = mainActivityCallbacks,
        )
        options.add(goToArtistOption)

        // The remove option is offered only when the list type matches neither the followers value
        // nor the following value.
        if (list?.type != ConnectionsFragment.Types.MY_FOLLOWERS.value
            && list?.type != ConnectionsFragment.Types.FOLLOWING.value) {
            val removeFromListOption = OptionSheetHolder(
                Option(
                    startIconRes = R.drawable.ic_minus_circle_line_24,
                    tintColorRes = R.color.appPrimaryColor,
                    titleRes = R.string.lb_remove_from_list,
                    action = ::onRemoveUserFromList,
                ),
                mainActivityCallbacks = mainActivityCallbacks,
            )
            options.add(removeFromListOption)
        }

        return options
    }

    private fun onRemoveUserFromList() {

        // When the list or profile is missing, the id falls back to 0 and the request is still
        // sent.
        val listId = list?.id ?: 0
        val userId = connection?.profile?.idV2 ?: 0

        val params = ConnectionsRequestsAPI.Params.build {
            id = listId
            musicianId = userId
            action = ConnectionsRequestsAPI.Action.REMOVE_USER.value
        }

        //Update the connection
        list?.let {
            // A null count stays null, because minus is only applied to a present value.
            it.count = it.count?.minus(1)
        }
        // Records whether the id was really removed, so the error handler re-adds it only in that
        // case.
        val removed = connection?.list?.remove(listId) == true

        val disposable = connectionStore
            .postUserToConnection(params)
            .subscribe(
                {

                    // Success with a list that has no name skips the refresh signal.
                    val refresh = list?.name ?: return@subscribe
                    ConnectionListDetailsFragment.onPostUserObservable.onNext(refresh)
                },
                {
                    logD(TAG, "error: ${it.message}")
                    // Undoes the earlier decrement so the local count matches the server again.
                    list?.let { l -> l.count = l.count?.plus(1) }
                    if (removed) connection?.list?.add(listId)
                },
            )
        // Adds the subscription to the fragment's composite container.
        onCreateCompositeDisposable?.add(disposable)
    }
}
