/*
 * An Apollo ResponseFieldMapper that produces a NonMonetizedVideoStream by forwarding the reader
 * to its invoke.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * It holds no state; reading rules live only in NonMonetizedVideoStream.invoke.
 */
class NonMonetizedVideoStreamMapper : ResponseFieldMapper<InventoryContractFormVariableFragment.NonMonetizedVideoStream> {
    override fun map(responseReader: ResponseReader) =
        InventoryContractFormVariableFragment.NonMonetizedVideoStream.invoke(responseReader)
}
