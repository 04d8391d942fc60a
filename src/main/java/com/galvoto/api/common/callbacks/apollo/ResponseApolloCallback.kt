/*
 * Adapts the common Apollo callback to a Kovenant Deferred: resolved data completes the promise,
 * and any rejection fails it. reject runs the base analytics and 401 handling first, then wraps
 * the network exception in a plain Exception.
 */
package com.galvoto.api.common.callbacks.apollo

import com.apollographql.apollo.api.Operation
import com.galvoto.global.exceptions.NetworkApolloException
import nl.komponents.kovenant.Deferred

@Deprecated(message = " If everything goes ok with Rx use ResponseCallbackApolloRx")
class ResponseApolloCallback<U : Operation.Data>(private val def: Deferred<U, Exception>) :
    CommonApolloCallback<U>() {
    companion object {
        const val TAG = "RES_CALLBACK_APOLLO"
    }

    override val tagName: String = TAG

    override fun resolve(data: U) {
        def.resolve(data)
    }

    override fun reject(exception: NetworkApolloException) {
        super.reject(exception)

        def.reject(Exception(exception))
    }
}
