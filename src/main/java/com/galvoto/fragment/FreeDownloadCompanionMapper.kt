/*
 * ResponseFieldMapper for FreeDownload; map hands the reader to FreeDownload.invoke and returns
 * the parsed value, typed as Any for callers.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

internal class FreeDownloadCompanionMapper : ResponseFieldMapper<Any> {
  public override fun map(responseReader: ResponseReader): Any =
      InventoryContractFormVariableFragment.FreeDownload.invoke(responseReader)
}
