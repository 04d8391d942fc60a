/*
 * Singleton (ResponseReader) -> NonMonetizedVideoStream function that delegates all reading to
 * NonMonetizedVideoStream.invoke and returns its result with no extra handling.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object CompanionNonMonetizedVideoStream :
    Function1<ResponseReader, InventoryContractFormVariableFragment.NonMonetizedVideoStream> {
  public override
      fun invoke(reader: ResponseReader):
      InventoryContractFormVariableFragment.NonMonetizedVideoStream =
      InventoryContractFormVariableFragment.NonMonetizedVideoStream.invoke(reader)
}
