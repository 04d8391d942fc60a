/*
 * Actions a host gives to fragments: push a fragment, finish, and set the toolbar title, menu and
 * listener, each of which may be null.
 */
package com.galvoto.mobile.common.interfaces

import android.view.View

import androidx.fragment.app.Fragment

interface NavigationDrawerCallbacks {
    fun pushFragment(replacementFragment: Fragment)
    fun done()
    fun updateToolbar(title: String?, menuRes: Int?, listener: View.OnClickListener?)
}
