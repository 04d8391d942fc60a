/*
 * An Apollo ResponseFieldMapper that builds a MonetizedMusicVideo by passing the reader straight
 * to its invoke.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * It is stateless; any parsing rule lives in MonetizedMusicVideo.invoke, not here.
 */
class MonetizedMusicVideoMapper : ResponseFieldMapper<InventoryContractFormVariableFragment.MonetizedMusicVideo> {
    override fun map(responseReader: ResponseReader) =
        InventoryContractFormVariableFragment.MonetizedMusicVideo.invoke(responseReader)
}
