/*
 * ResponseFieldMapper for Country.Fragments; map passes the reader to Country.Fragments.invoke and
 * returns that result typed as Any.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

internal class CountryFragmentsCompanionMapper : ResponseFieldMapper<Any> {
  public override fun map(responseReader: ResponseReader): Any =
      InventoryContractFormVariableFragment.Country.Fragments.invoke(responseReader)
}
