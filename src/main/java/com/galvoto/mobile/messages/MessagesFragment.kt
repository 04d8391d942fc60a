/*
 * Messages list screen built on CommonMessagesFragment, with a search header pinned above the
 * conversation rows. The header is created in onCreate, before any view exists, and the searchTerm
 * setter writes into it. The setter therefore must not run before onCreate, because the lateinit
 * field would throw. When the view appears, a user who is not connected is shown the onboarding
 * dialog. The floating action button opens MessagesNavDialogFragment.
 */
package com.galvoto.mobile.messages

import android.os.Bundle
import android.view.View

import com.galvoto.api.app.enums.LoginStatus
import com.galvoto.fragments.SuperFragment
import com.galvoto.global.extensions.hideKeyboard
import com.galvoto.global.extensions.idToString
import com.galvoto.messages.CommonMessagesFragment
import com.galvoto.mobile.R
import com.galvoto.mobile.global.stores.MainUser
import com.galvoto.onboarding.listener.fragments.OnBoardingListenerNavDialogFragment
import com.galvoto.views.holders.SearchHeaderHolder

class MessagesFragment : CommonMessagesFragment() {

    private lateinit var searchHeader: SearchHeaderHolder

    companion object {
        fun newInstance() = MessagesFragment()
    }

    override val headerLayoutIDs: Array<Int> = arrayOf(SearchHeaderHolder.LAYOUT_ID)

    override fun isCurrentlyOpen(newFragment: SuperFragment): Boolean = newFragment is MessagesFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        searchHeader = SearchHeaderHolder(activity, this, R.string.lb_search_user.idToString(context), this)
        // Inserted at index 0 so it sits above every list row, and it is skipped entirely if the
        // adapter is still null.
        adapter?.addItem(0, searchHeader)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (MainUser.instance.loginStatus.value != LoginStatus.Connected) {
            mainCallbacks?.showFragment(OnBoardingListenerNavDialogFragment.newInstance())
        }

        mainCallbacks?.setNavigationTitle(R.string.lb_messages.idToString(context))
    }

    override var searchTerm: String = ""
        set(value) {
            field = value
            searchHeader.searchTerm = value
            adapter?.let {
                // The header's position is looked up each time rather than assumed to be 0, so
                // only its row is redrawn with the new term.
                it.notifyItemChanged(it.getGlobalPositionOf(searchHeader))
            }
        }

    override fun onFloatingActionClicked() {
        mainCallbacks?.showFragment(MessagesNavDialogFragment.newInstance())
    }

    override fun onDestroyView() {
        activity?.let {
            // Closes any keyboard the search field opened before the view is torn down.
            it.hideKeyboard()
        }
        super.onDestroyView()
    }

    override fun onRefresh() {
        // Dropping focus before reloading keeps the search field from staying active while the
        // list refreshes.
        searchHeader.inputEditText?.clearFocus()
        super.onRefresh()
    }
}
