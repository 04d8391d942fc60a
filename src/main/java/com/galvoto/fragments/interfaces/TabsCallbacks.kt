package com.galvoto.fragments.interfaces

/**
 * Lets a page of a tabs screen hide and show the tab bar.
 */
interface TabsCallbacks {
    fun hideTabs(isAnimated: Boolean, callback: (() -> Unit)?)
    fun showTabs(isAnimated: Boolean, callback: (() -> Unit)?)
}
