/*
 * Function value that forwards a show-all type string to the fragment.
 */
package com.galvoto.mobile.profile

internal class HandleShowAllFunction(private val fragment: ProfileDetailsFragment) : (String) -> Unit {
    override fun invoke(type: String) {
        fragment.handleShowAll(type)
    }
}
