/*
 * Wraps a marketplace connection as a filter item, using the connection name for both labels and
 * its id as the tag.
 */
package com.galvoto.mobile.filters.models

import android.content.Context
import com.galvoto.api.connections.models.ConnectionMarketplaceAPI
import com.galvoto.models.tracks.FilterItem

class Connection(var id: String, var name: String) : FilterItem() {

    companion object {
        /**
         * Copies only the id and name from the API model.
         */
        fun initWith(connectionAPI: ConnectionMarketplaceAPI) =
            Connection(connectionAPI.id, connectionAPI.name)
    }

    override fun label(context: Context): String {
        return name
    }

    override fun shortLabel(context: Context): String {
        return name
    }

    override fun tag(): String {
        return id
    }
}
