/*
 * Base for drawer child screens. In onCreate it takes the parent fragment as its
 * NavigationDrawerCallbacks. If the parent does not implement them, the field stays null and every
 * callback call made through it does nothing.
 */
package com.galvoto.mobile.filters

import android.os.Bundle
import com.galvoto.fragments.StaticListFragment
import com.galvoto.mobile.common.interfaces.NavigationDrawerCallbacks

abstract class SuperDrawerFragment : StaticListFragment() {

    var navigationDrawerCallbacks: NavigationDrawerCallbacks? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        navigationDrawerCallbacks = parentFragment as? NavigationDrawerCallbacks
    }
}
