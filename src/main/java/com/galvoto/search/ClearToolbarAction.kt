/*
 * Callback that tells the search fragment to clear its search toolbar.
 */
package com.galvoto.search

internal class ClearToolbarAction(private val receiver: SearchFragment) : () -> Unit {
    override fun invoke() {
        receiver.clearSearchToolbar()
    }
}
