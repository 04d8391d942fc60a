/*
 * ResponseFieldMapper for Copy.Fragments; map forwards the reader to Copy.Fragments.invoke, so
 * callers get the result typed as Any.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

internal class CopyFragmentsCompanionMapper : ResponseFieldMapper<Any> {
  public override fun map(responseReader: ResponseReader): Any =
      InventoryContractFormVariableFragment.Copy.Fragments.invoke(responseReader)
}
