/*
 * Singleton function value that builds a CountryFragment by forwarding the ResponseReader to
 * CountryFragment.invoke.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object CountryFragmentsCompanionCountryFragment : Function1<ResponseReader, CountryFragment> {
  public override fun invoke(reader: ResponseReader): CountryFragment =
      CountryFragment.invoke(reader)
}
