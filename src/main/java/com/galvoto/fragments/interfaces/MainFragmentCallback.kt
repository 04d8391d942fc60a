package com.galvoto.fragments.interfaces

/**
 * A tab's root screen: reselecting its tab scrolls it to the top instead of clearing the tab.
 */
interface MainFragmentCallback {
    fun isMainFragment(): Boolean = true

    /** True when it scrolled; false when the top was already showing. */
    fun scrollToTop(): Boolean
}
