/*
 * Exposes InventoryContractFormVariableSettingFragment.invoke as a ResponseReader function that
 * forwards the reader and returns the built fragment unchanged.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import kotlin.jvm.internal.Lambda

/**
 * A stateless singleton; Lambda's arity of 1 matches the one reader argument.
 */
internal object NonMonetizedMusicVideoFragmentsSettingReader : Lambda<InventoryContractFormVariableSettingFragment>(1), (ResponseReader) -> InventoryContractFormVariableSettingFragment {
  override operator fun invoke(reader: ResponseReader): InventoryContractFormVariableSettingFragment  {
    return InventoryContractFormVariableSettingFragment.invoke(reader)
  }
}
