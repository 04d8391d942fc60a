/*
 * ResponseFieldMapper for FreeDownload.Fragments; map forwards the reader unchanged to
 * FreeDownload.Fragments.invoke, and callers receive the result typed as Any.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

internal class FreeDownloadFragmentsCompanionMapper : ResponseFieldMapper<Any> {
  public override fun map(responseReader: ResponseReader): Any =
      InventoryContractFormVariableFragment.FreeDownload.Fragments.invoke(responseReader)
}
