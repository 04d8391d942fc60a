/*
 * ResponseFieldMapper for Copy; map hands the reader to Copy.invoke and returns the parsed value
 * typed as Any.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

internal class CopyCompanionMapper : ResponseFieldMapper<Any> {
  public override fun map(responseReader: ResponseReader): Any =
      InventoryContractFormVariableFragment.Copy.invoke(responseReader)
}
