/*
 * Unwraps each async function state subscription event into its state fragment; an event whose
 * asyncFnState yields no fragment throws a ParsingException carrying the event's text.
 */
package com.galvoto.marketplaceapi.account

import com.galvoto.AsyncFnStateSubscription
import com.galvoto.fragment.AsyncFnStateFragment
import com.galvoto.global.exceptions.ParsingException

object SubscribeAsyncFnStateMapper : (AsyncFnStateSubscription.Data) -> AsyncFnStateFragment {
    override fun invoke(it: AsyncFnStateSubscription.Data): AsyncFnStateFragment = it.asyncFnState?.let {
        it.asyncFnStateFragment
    } ?: throw ParsingException.decodingException(it.toString(), "subscribeAsyncFnState is null")
}
