/*
 * Exposes AudioStream.Fragments parsing as a ResponseFieldMapper; the reader goes unchanged to
 * Fragments.invoke and callers receive the result typed as Any.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

internal class AudioStreamFragmentsCompanionMapper : ResponseFieldMapper<Any> {
  public override fun map(responseReader: ResponseReader): Any =
      InventoryContractFormVariableFragment.AudioStream.Fragments.invoke(responseReader)
}
