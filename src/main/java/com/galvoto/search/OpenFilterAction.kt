/*
 * Action callback that asks the search fragment to open its filter.
 */
package com.galvoto.search

internal class OpenFilterAction(private val receiver: SearchFragment) : () -> Unit {
    override fun invoke() {
        receiver.openFilter()
    }
}
