/*
 * ResponseFieldMapper for the top-level InventoryContractFormVariableFragment; map forwards the
 * reader to its invoke and returns the result as Any.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

internal class CompanionMapper : ResponseFieldMapper<Any> {
  public override fun map(responseReader: ResponseReader): Any =
      InventoryContractFormVariableFragment.invoke(responseReader)
}
