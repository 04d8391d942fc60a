/*
 * Wraps connection and connection-list requests in RxJava Singles and maps each API model into the
 * app's Connection or ConnectionList model. The two getters without arguments use the params
 * passed to the constructor. When those params are null, they emit an empty list and make no
 * request. The other methods take their params on each call. List results keep only the entries
 * that initWithSafe turns into a non-null model.
 */
package com.galvoto.mobile.common.views.connections.store

import com.galvoto.api.app.Pagination
import com.galvoto.api.connections.ConnectionsRequestsAPI
import com.galvoto.api.connections.ConnectionsRequestsAPI.Params
import com.galvoto.mobile.common.views.connections.models.Connection
import com.galvoto.mobile.common.views.connections.models.ConnectionList
import com.galvoto.models.interfaces.StoreCallbacks

import io.reactivex.rxjava3.core.Single

class ConnectionStore(override val params: Params? = null) : StoreCallbacks<ConnectionList, Params> {

    companion object {
        const val TAG = "TRACKS_STORE"
    }

    override var pagination: Pagination? = null

    fun getCustomLists(): Single<List<ConnectionList>> {
        // When params are null, no request is sent, and the fallback below emits an empty list at
        // once.
        params?.let {
            return ConnectionsRequestsAPI.getCustomLists(it)
                .map { list ->
                    list.mapNotNull { connectionListAPI -> ConnectionList.initWithSafe(connectionListAPI) }
                }
        }

        return Single.just(listOf())
    }

    fun getConnections(): Single<List<Connection>> {
        params?.let {
            return ConnectionsRequestsAPI.getConnections(it)
                .map { list ->
                    list.mapNotNull { connectionAPI -> Connection.initWithSafe(connectionAPI) }
                }
        }

        return Single.just(listOf())
    }

    /**
     * The created list is converted with initWith rather than initWithSafe, so no null filtering
     * applies here.
     */
    fun postConnectionList(params: Params): Single<ConnectionList> {
        return ConnectionsRequestsAPI.postConnectionList(params)
            .map {
                ConnectionList.initWith(it)
            }
    }

    fun deleteConnectionList(params: Params): Single<String> {
        return ConnectionsRequestsAPI.deleteConnectionList(params)
    }

    fun postUserToConnection(params: Params): Single<String> {
        return ConnectionsRequestsAPI.postUserToConnection(params)
    }

    /**
     * Uses the params passed here, not the ones given to the constructor.
     */
    fun getDefaultLists(params: Params): Single<List<ConnectionList>> {
        return ConnectionsRequestsAPI.getDefaultLists(params)
            .map { list ->
                list.mapNotNull { connectionListAPI -> ConnectionList.initWithSafe(connectionListAPI) }
            }
    }

}
