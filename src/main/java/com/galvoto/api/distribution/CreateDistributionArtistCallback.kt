/*
 * Provides a stateless factory object that wraps a SingleEmitter of
 * CreateDistributionArtistMutation data in a ResponseApolloCallbackSingleRx.
 */
package com.galvoto.api.distribution

import com.galvoto.api.common.callbacks.apollo.ApolloSingleRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackSingleRx
import com.galvoto.distribution.CreateDistributionArtistMutation
import io.reactivex.SingleEmitter

internal object CreateDistributionArtistCallback :
    (SingleEmitter<CreateDistributionArtistMutation.Data>) -> ApolloSingleRx.SingleEmitterApolloCallback<CreateDistributionArtistMutation.Data> {

    /**
     * The expression body infers the narrower ResponseApolloCallbackSingleRx return type, which
     * must still conform to the declared callback type.
     */
    override operator fun invoke(it: SingleEmitter<CreateDistributionArtistMutation.Data>) =
        ResponseApolloCallbackSingleRx(it)
}
