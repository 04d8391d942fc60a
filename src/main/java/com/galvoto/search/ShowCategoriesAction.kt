/*
 * Action callback that makes the search fragment show its search categories.
 */
package com.galvoto.search

internal class ShowCategoriesAction(private val receiver: SearchFragment) : () -> Unit {
    override fun invoke() {
        receiver.showSearchCategories()
    }
}
