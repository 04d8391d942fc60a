/*
 * ResponseFieldMapper for Country; map sends the reader to Country.invoke and returns the parsed
 * value as Any.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

internal class CountryCompanionMapper : ResponseFieldMapper<Any> {
  public override fun map(responseReader: ResponseReader): Any =
      InventoryContractFormVariableFragment.Country.invoke(responseReader)
}
