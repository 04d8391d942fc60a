package com.galvoto.player.interfaces

import androidx.fragment.app.Fragment

/**
 * The player panel's own fragment stack (the queue opens over the player).
 */
interface NavigationBasicCallbacks {
    fun pushFragment(fragment: Fragment)
    fun popFragment()
}
