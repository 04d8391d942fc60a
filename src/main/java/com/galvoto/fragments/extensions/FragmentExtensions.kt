/*
 * Small Fragment helpers: night-mode detection from the resource configuration, building a
 * fragment's arguments in one call, and registering a menu provider tied to the fragment's view
 * lifecycle.
 */
package com.galvoto.fragments.extensions

import android.content.res.Configuration
import android.os.Bundle
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.galvoto.fragments.SuperFragment

val Fragment.isUsingNightModeResources: Boolean
    get() = when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
        Configuration.UI_MODE_NIGHT_UNDEFINED -> false
        Configuration.UI_MODE_NIGHT_NO -> false
        Configuration.UI_MODE_NIGHT_YES -> true
        else -> false
    }

val DialogFragment.isUsingNightModeResources: Boolean
    get() = when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
        Configuration.UI_MODE_NIGHT_UNDEFINED -> false
        Configuration.UI_MODE_NIGHT_NO -> false
        Configuration.UI_MODE_NIGHT_YES -> true
        else -> false
    }

/**
 * Replaces any existing arguments with a new Bundle filled by the block, then returns the same
 * fragment for chaining, e.g. MyFragment().addBundle { putInt("id", 3) }.
 */
inline fun <T:SuperFragment> T.addBundle(applyContainer: Bundle.() -> Unit): T {
    val bundle = Bundle()
    applyContainer(bundle)
    arguments = bundle
    return this
}

fun MenuProvider.addMenuProvider(fragment: Fragment) {
    // requireActivity throws if the fragment is detached, and the cast fails if the activity is
    // not a MenuHost. viewLifecycleOwner needs the view to exist, so call this once the view is
    // created. The menu is removed when the view lifecycle is destroyed.
    val menuHost = fragment.requireActivity() as MenuHost
    menuHost.addMenuProvider(this, fragment.viewLifecycleOwner, Lifecycle.State.CREATED)
}
