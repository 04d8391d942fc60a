/*
 * An Apollo ResponseFieldMapper that creates a NonMonetizedMusicVideo by handing the reader to its
 * invoke.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * It is stateless; any parsing logic is in NonMonetizedMusicVideo.invoke alone.
 */
class NonMonetizedMusicVideoMapper : ResponseFieldMapper<InventoryContractFormVariableFragment.NonMonetizedMusicVideo> {
    override fun map(responseReader: ResponseReader) =
        InventoryContractFormVariableFragment.NonMonetizedMusicVideo.invoke(responseReader)
}
