/*
 * An Apollo ResponseFieldMapper for NonMonetizedMusicVideo.Fragments that delegates every read to
 * that nested type's invoke.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * It has no fields, so a single instance can serve any number of responses.
 */
class NonMonetizedMusicVideoFragmentsMapper : ResponseFieldMapper<InventoryContractFormVariableFragment.NonMonetizedMusicVideo.Fragments> {
    override fun map(responseReader: ResponseReader) =
        InventoryContractFormVariableFragment.NonMonetizedMusicVideo.Fragments.invoke(responseReader)
}
