/*
 * An Apollo ResponseFieldMapper that creates a WriterPublishingShare by delegating the read to its
 * invoke.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * It holds no state; reading rules live only in WriterPublishingShare.invoke.
 */
class WriterPublishingShareMapper : ResponseFieldMapper<InventoryContractFormVariableFragment.WriterPublishingShare> {
    override fun map(responseReader: ResponseReader) =
        InventoryContractFormVariableFragment.WriterPublishingShare.invoke(responseReader)
}
