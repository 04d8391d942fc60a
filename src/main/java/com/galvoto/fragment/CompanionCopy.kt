/*
 * Singleton function value that parses a Copy by forwarding the ResponseReader to Copy.invoke and
 * returning its result unchanged.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object CompanionCopy :
    Function1<ResponseReader, InventoryContractFormVariableFragment.Copy> {
  public override
      fun invoke(reader: ResponseReader): InventoryContractFormVariableFragment.Copy =
      InventoryContractFormVariableFragment.Copy.invoke(reader)
}
