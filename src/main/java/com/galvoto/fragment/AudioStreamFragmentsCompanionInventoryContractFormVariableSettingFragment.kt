/*
 * Singleton function value that turns a ResponseReader into an
 * InventoryContractFormVariableSettingFragment by forwarding to that type's invoke; it reads
 * nothing itself.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object AudioStreamFragmentsCompanionInventoryContractFormVariableSettingFragment :
    Function1<ResponseReader, InventoryContractFormVariableSettingFragment> {
  public override fun invoke(reader: ResponseReader): InventoryContractFormVariableSettingFragment =
      InventoryContractFormVariableSettingFragment.invoke(reader)
}
