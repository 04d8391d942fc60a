/*
 * Fragment navigation a host offers: pushing with an optional transition and back-stack entry
 * (both on by default), popping, and showing dialogs.
 */
package com.galvoto.global.interfaces

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

interface NavigationCallbacks {
    fun pushFragment(fragment: Fragment, isTransitionEnable: Boolean = true, addToBackStack: Boolean = true)
    fun popFragment()
    fun showFragment(fragment: DialogFragment)
}
