/*
 * Singleton (ResponseReader) -> FreeDownload function; it adds no logic and returns whatever
 * FreeDownload.invoke builds from the reader.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object CompanionFreeDownload :
    Function1<ResponseReader, InventoryContractFormVariableFragment.FreeDownload> {
  public override
      fun invoke(reader: ResponseReader): InventoryContractFormVariableFragment.FreeDownload =
      InventoryContractFormVariableFragment.FreeDownload.invoke(reader)
}
