/*
 * New-message screen that gives CommonNewMessageFragment its loader colour and header layout, then
 * adds a user-search header to the list in onCreate.
 */
package com.galvoto.mobile.messages

import android.os.Bundle

import com.galvoto.global.extensions.idToString
import com.galvoto.messages.CommonNewMessageFragment
import com.galvoto.mobile.R
import com.galvoto.views.holders.SearchHeaderHolder

class NewMessageFragment : CommonNewMessageFragment() {

    companion object {
        fun newInstance() = NewMessageFragment()
    }

    override val loaderColor = R.color.appMainBackgroundColor
    override val headerLayoutIDs: Array<Int> = arrayOf(SearchHeaderHolder.LAYOUT_ID)

    private lateinit var searchHeaderHolder: SearchHeaderHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        searchHeaderHolder = SearchHeaderHolder(activity, this, R.string.lb_search_user.idToString(context), this)
        // Appended without an index, unlike MessagesFragment, and skipped if the adapter is null.
        adapter?.addItem(searchHeaderHolder)
    }
}
