/*
 * An Apollo ResponseFieldMapper for MonetizedVideoStream.Fragments that forwards the reader to
 * that nested type's invoke.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * It keeps no fields, so instances are interchangeable and reusable.
 */
class MonetizedVideoStreamFragmentsMapper : ResponseFieldMapper<InventoryContractFormVariableFragment.MonetizedVideoStream.Fragments> {
    override fun map(responseReader: ResponseReader) =
        InventoryContractFormVariableFragment.MonetizedVideoStream.Fragments.invoke(responseReader)
}
