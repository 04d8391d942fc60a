/*
 * Singleton function value that builds a NotForProfitPerformance by handing the ResponseReader to
 * NotForProfitPerformance.invoke and returning that result unchanged.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object CompanionNotForProfitPerformance :
    Function1<ResponseReader, InventoryContractFormVariableFragment.NotForProfitPerformance> {
  public override
      fun invoke(reader: ResponseReader):
      InventoryContractFormVariableFragment.NotForProfitPerformance =
      InventoryContractFormVariableFragment.NotForProfitPerformance.invoke(reader)
}
