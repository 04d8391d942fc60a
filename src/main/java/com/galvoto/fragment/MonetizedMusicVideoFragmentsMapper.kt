/*
 * An Apollo ResponseFieldMapper for MonetizedMusicVideo.Fragments that leaves all reading to that
 * nested type's invoke.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * It has no fields, so one instance can be reused for any response.
 */
class MonetizedMusicVideoFragmentsMapper : ResponseFieldMapper<InventoryContractFormVariableFragment.MonetizedMusicVideo.Fragments> {
    override fun map(responseReader: ResponseReader) =
        InventoryContractFormVariableFragment.MonetizedMusicVideo.Fragments.invoke(responseReader)
}
