/*
 * An Apollo ResponseFieldMapper for NonMonetizedVideoStream.Fragments that passes the reader on to
 * that nested type's invoke.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * It carries no fields, so instances can be shared and reused freely.
 */
class NonMonetizedVideoStreamFragmentsMapper : ResponseFieldMapper<InventoryContractFormVariableFragment.NonMonetizedVideoStream.Fragments> {
    override fun map(responseReader: ResponseReader) =
        InventoryContractFormVariableFragment.NonMonetizedVideoStream.Fragments.invoke(responseReader)
}
