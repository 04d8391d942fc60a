/*
 * Singleton (ResponseReader) -> MonetizedVideoStream function; it forwards the reader to
 * MonetizedVideoStream.invoke and returns that result without further checks or conversion.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object CompanionMonetizedVideoStream :
    Function1<ResponseReader, InventoryContractFormVariableFragment.MonetizedVideoStream> {
  public override
      fun invoke(reader: ResponseReader): InventoryContractFormVariableFragment.MonetizedVideoStream
      = InventoryContractFormVariableFragment.MonetizedVideoStream.invoke(reader)
}
