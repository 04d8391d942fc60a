/*
 * An Apollo ResponseFieldMapper for RadioStation.Fragments that forwards the reader to that nested
 * type's invoke.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * It has no fields, so one instance can be reused for every response.
 */
class RadioStationFragmentsMapper : ResponseFieldMapper<InventoryContractFormVariableFragment.RadioStation.Fragments> {
    override fun map(responseReader: ResponseReader) =
        InventoryContractFormVariableFragment.RadioStation.Fragments.invoke(responseReader)
}
