/*
 * An Apollo ResponseFieldMapper that yields a RadioStation by handing the reader to its invoke.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * It is stateless; any parsing changes belong in RadioStation.invoke.
 */
class RadioStationMapper : ResponseFieldMapper<InventoryContractFormVariableFragment.RadioStation> {
    override fun map(responseReader: ResponseReader) =
        InventoryContractFormVariableFragment.RadioStation.invoke(responseReader)
}
