/*
 * Singleton (ResponseReader) -> AudioStream function that forwards the reader to
 * AudioStream.invoke, giving a typed counterpart to the Any-returning mapper.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object CompanionAudioStream :
    Function1<ResponseReader, InventoryContractFormVariableFragment.AudioStream> {
  public override
      fun invoke(reader: ResponseReader): InventoryContractFormVariableFragment.AudioStream =
      InventoryContractFormVariableFragment.AudioStream.invoke(reader)
}
