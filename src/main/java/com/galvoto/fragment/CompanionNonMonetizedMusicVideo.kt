/*
 * Singleton function value producing a NonMonetizedMusicVideo; the ResponseReader passes unchanged
 * to NonMonetizedMusicVideo.invoke, whose result is returned as is.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object CompanionNonMonetizedMusicVideo :
    Function1<ResponseReader, InventoryContractFormVariableFragment.NonMonetizedMusicVideo> {
  public override
      fun invoke(reader: ResponseReader):
      InventoryContractFormVariableFragment.NonMonetizedMusicVideo =
      InventoryContractFormVariableFragment.NonMonetizedMusicVideo.invoke(reader)
}
