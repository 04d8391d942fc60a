/*
 * Singleton (ResponseReader) -> RadioStation function; RadioStation.invoke does the reading, and
 * this object only forwards the reader and returns the value.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object CompanionRadioStation :
    Function1<ResponseReader, InventoryContractFormVariableFragment.RadioStation> {
  public override
      fun invoke(reader: ResponseReader): InventoryContractFormVariableFragment.RadioStation =
      InventoryContractFormVariableFragment.RadioStation.invoke(reader)
}
