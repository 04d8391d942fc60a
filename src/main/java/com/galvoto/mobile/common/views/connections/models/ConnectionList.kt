/*
 * Holds one parcelable list of connections: its id, type, name, count, preview artworks and parsed
 * entries. The companion converts a ConnectionListAPI into this model. Artwork and connection
 * entries that fail to parse are dropped rather than failing the whole list. The update methods
 * change only the name or the count in place.
 */
package com.galvoto.mobile.common.views.connections.models

import android.os.Parcelable
import com.galvoto.analytics.AnalyticsManager
import com.galvoto.api.connections.models.ConnectionListAPI
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.models.images.Avatar
import kotlinx.parcelize.Parcelize
import java.util.UUID

@Parcelize
class ConnectionList(
    var id: Int?,
    var type: String?,
    var name: String?,
    var count: Int?,
    var artworks: List<Avatar>?,
    var connections: List<Connection>?
) : Parcelable, Identifiable {

    /**
     * With an id this returns the id, so an id of 5 gives 5. Without one it hashes a freshly
     * generated UUID on every read, so the value is not stable between calls.
     */
    override val identifier: Int
        get() = id ?: UUID.randomUUID().toString().hashCode()

    /**
     * Only the name is copied from the other list, leaving type, count, artworks and connections
     * unchanged.
     */
    fun update(connection: ConnectionList) {
        this.name = connection.name
    }
    fun update(name: String) {
        this.name = name
    }
    /**
     * Passing null clears the count, which the row holder then displays as 0.
     */
    fun update(count: Int?) {
        this.count = count
    }

    companion object {

        fun initWithSafe(connectionListAPI: ConnectionListAPI?): ConnectionList? {
            return AnalyticsManager.runSafelyAndLog { initWith(connectionListAPI) }
        }

        @Throws(ParsingException::class)
        infix fun initWith(connectionListAPI: ConnectionListAPI?): ConnectionList {
            // Only a null input throws here, because bad child entries are skipped further down.
            val connectionApis = connectionListAPI
                ?: throw ParsingException.decodingException(
                    connectionListAPI.toString(),
                    "connectionListAPI is null"
                )

            val artworksData = connectionApis.artworks
            // A null artwork array becomes an empty list, so artworks is never null after parsing.
            val artworks: List<Avatar> = if (artworksData != null) {
                val list: MutableList<Avatar> = mutableListOf()
                for (avatar in artworksData) {
                    // An avatar that fails to parse is skipped, so three inputs with one bad entry
                    // yield two avatars and shift the rest forward.
                    Avatar.initWithSafe(avatar)?.let { avatar ->
                        list.add(avatar)
                    }
                }
                list
            } else listOf()

            // The same skip-on-failure rule applies to connections, and a null array gives an
            // empty list.
            val connections = if (connectionApis.connections != null) {
                val list: MutableList<Connection> = mutableListOf()
                for (it in connectionApis.connections!!) {
                    Connection.initWithSafe(it)?.let { connection ->
                        list.add(connection)
                    }
                }
                list
            } else listOf()

            // The id, type, name and count are passed through unchanged and may still be null.
            return ConnectionList(
                connectionApis.id,
                connectionApis.type,
                connectionApis.name,
                connectionApis.count,
                artworks,
                connections
            )
        }
    }
}
