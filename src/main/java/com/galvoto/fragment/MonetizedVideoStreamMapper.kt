/*
 * An Apollo ResponseFieldMapper that yields a MonetizedVideoStream by delegating the whole read to
 * its invoke.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * It holds no state; changes to parsing belong in MonetizedVideoStream.invoke.
 */
class MonetizedVideoStreamMapper : ResponseFieldMapper<InventoryContractFormVariableFragment.MonetizedVideoStream> {
    override fun map(responseReader: ResponseReader) =
        InventoryContractFormVariableFragment.MonetizedVideoStream.invoke(responseReader)
}
