/*
 * Singleton function value mapping a ResponseReader to a MonetizedMusicVideo; the work happens in
 * MonetizedMusicVideo.invoke, which receives the same reader unchanged.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object CompanionMonetizedMusicVideo :
    Function1<ResponseReader, InventoryContractFormVariableFragment.MonetizedMusicVideo> {
  public override
      fun invoke(reader: ResponseReader): InventoryContractFormVariableFragment.MonetizedMusicVideo
      = InventoryContractFormVariableFragment.MonetizedMusicVideo.invoke(reader)
}
