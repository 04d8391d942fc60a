/*
 * Function value that forwards the selected profile tab option to the fragment's handleTabAction
 * without further processing.
 */
package com.galvoto.mobile.profile

import com.galvoto.mobile.profile.models.ProfileTabOption

internal class HandleTabActionFunction(private val fragment: ProfileDetailsFragment) : (ProfileTabOption) -> Unit {
    override fun invoke(tab: ProfileTabOption) {
        fragment.handleTabAction(tab)
    }
}
