package com.galvoto.dialogs.interfaces

/**
 * A small progress indicator that the screens inside a navigation dialog can show.
 */
interface LoaderCallbacks {
    fun showLoader()
    fun hideLoader()
}
