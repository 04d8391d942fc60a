/*
 * Singleton function value that parses a Country by passing the ResponseReader to Country.invoke,
 * adding no handling of its own.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object CompanionCountry :
    Function1<ResponseReader, InventoryContractFormVariableFragment.Country> {
  public override
      fun invoke(reader: ResponseReader): InventoryContractFormVariableFragment.Country =
      InventoryContractFormVariableFragment.Country.invoke(reader)
}
