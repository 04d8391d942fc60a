/*
 * Base for menu screens built on a static list. The subclass's loadOptions runs in onCreate,
 * before any view exists. onViewCreated then attaches the shared adapter to the recycler view,
 * using a vertical linear layout, bottom padding and a divider decoration. When the login status
 * turns to Disconnected, the fragment pops itself.
 */
package com.galvoto.fragments

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.galvoto.api.app.enums.LoginStatus
import com.galvoto.fragments.decorator.MenuFragmentDecoration
import com.galvoto.fragments.enums.Layouts
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDimen

abstract class SuperMenuFragment: StaticListFragment {

    constructor(): super()

    companion object {
        private const val TAG = "MENU_FRAGMENT"
        private const val NAME = "MenuScreen"
    }

    override val tagName: String = TAG
    override val propertyName: String = NAME
    override val mainLayout: Layouts = Layouts.SIMPLE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, so options are loaded again whenever the fragment is recreated.
        loadOptions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentRecyclerView?.run {
            setBackgroundColor(R.color.appMainBackgroundColor.idToColor(context))
            val defaultMargin = R.dimen.appDefaultMargins.idToDimen(context)
            layoutManager = LinearLayoutManager(context)
            // The label is needed because inside run, a bare adapter would mean the RecyclerView's
            // own adapter property.
            adapter = this@SuperMenuFragment.adapter
            setPadding(0, 0, 0, defaultMargin)
            // With clipping off, the last item can scroll into the bottom margin area.
            clipToPadding = false
            addItemDecoration(MenuFragmentDecoration(context,
                R.dimen.menuFragmentItemDividerMargin.idToDimen(context)))
        }
    }

    /**
     * Called from onCreate, before the list view is created.
     */
    abstract fun loadOptions()

    override fun mainUserLogged(status: LoginStatus) {
        // Every status other than Disconnected is ignored.
        if (status == LoginStatus.Disconnected) {
            mainCallbacks?.popFragment()
        }
    }

}
