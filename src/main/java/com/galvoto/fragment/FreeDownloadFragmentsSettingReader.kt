/*
 * Turns a ResponseReader into an InventoryContractFormVariableSettingFragment by handing the
 * reader unchanged to that type's invoke.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import kotlin.jvm.internal.Lambda

/**
 * A stateless singleton whose Lambda arity of 1 matches its single reader parameter.
 */
internal object FreeDownloadFragmentsSettingReader : Lambda<InventoryContractFormVariableSettingFragment>(1), (ResponseReader) -> InventoryContractFormVariableSettingFragment {
  override operator fun invoke(reader: ResponseReader): InventoryContractFormVariableSettingFragment  {
    return InventoryContractFormVariableSettingFragment.invoke(reader)
  }
}
