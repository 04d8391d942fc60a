/*
 * An Apollo ResponseFieldMapper that builds a NotForProfitPerformance by passing the reader to its
 * invoke.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * It is stateless; parsing is defined in NotForProfitPerformance.invoke, not here.
 */
class NotForProfitPerformanceMapper : ResponseFieldMapper<InventoryContractFormVariableFragment.NotForProfitPerformance> {
    override fun map(responseReader: ResponseReader) =
        InventoryContractFormVariableFragment.NotForProfitPerformance.invoke(responseReader)
}
