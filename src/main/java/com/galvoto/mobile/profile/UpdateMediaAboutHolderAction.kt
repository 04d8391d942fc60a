/*
 * Finds the first MediaAboutHolder among the adapter's current items and calls its update; if
 * there is none, nothing happens.
 */
package com.galvoto.mobile.profile

import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.mobile.common.views.details.MediaAboutHolder
import eu.davidea.flexibleadapter.items.IFlexible

internal class UpdateMediaAboutHolderAction(private val adapter: GalvoToAdapter<IFlexible<*>>) : () -> Unit {

    override fun invoke() {
        adapter.currentItems.filterIsInstance<MediaAboutHolder>().firstOrNull()?.update()
    }
}
