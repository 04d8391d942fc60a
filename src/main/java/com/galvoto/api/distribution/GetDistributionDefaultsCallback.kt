/*
 * Provides a stateless factory object that wraps a SingleEmitter of GetDistributionDefaultsQuery
 * data in a ResponseApolloCallbackSingleRx.
 */
package com.galvoto.api.distribution

import com.galvoto.api.common.callbacks.apollo.ApolloSingleRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackSingleRx
import com.galvoto.distribution.GetDistributionDefaultsQuery
import io.reactivex.SingleEmitter

internal object GetDistributionDefaultsCallback :
    (SingleEmitter<GetDistributionDefaultsQuery.Data>) -> ApolloSingleRx.SingleEmitterApolloCallback<GetDistributionDefaultsQuery.Data> {

    /**
     * The expression body infers the narrower ResponseApolloCallbackSingleRx return type, which
     * must still conform to the declared callback type.
     */
    override operator fun invoke(it: SingleEmitter<GetDistributionDefaultsQuery.Data>) =
        ResponseApolloCallbackSingleRx(it)
}
