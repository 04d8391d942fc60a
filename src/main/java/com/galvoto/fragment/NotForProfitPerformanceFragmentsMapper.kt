/*
 * An Apollo ResponseFieldMapper for NotForProfitPerformance.Fragments that leaves the whole read
 * to that nested type's invoke.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * It has no fields, so any instance gives the same result for a reader.
 */
class NotForProfitPerformanceFragmentsMapper : ResponseFieldMapper<InventoryContractFormVariableFragment.NotForProfitPerformance.Fragments> {
    override fun map(responseReader: ResponseReader) =
        InventoryContractFormVariableFragment.NotForProfitPerformance.Fragments.invoke(responseReader)
}
