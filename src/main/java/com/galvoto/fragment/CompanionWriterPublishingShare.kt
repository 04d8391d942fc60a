/*
 * Singleton function value producing a WriterPublishingShare; it forwards the ResponseReader to
 * WriterPublishingShare.invoke and returns the result without further checks.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object CompanionWriterPublishingShare :
    Function1<ResponseReader, InventoryContractFormVariableFragment.WriterPublishingShare> {
  public override
      fun invoke(reader: ResponseReader):
      InventoryContractFormVariableFragment.WriterPublishingShare =
      InventoryContractFormVariableFragment.WriterPublishingShare.invoke(reader)
}
