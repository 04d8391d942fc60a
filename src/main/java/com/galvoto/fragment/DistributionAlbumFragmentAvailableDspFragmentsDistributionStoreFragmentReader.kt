/*
 * Function object that parses a DistributionStoreFragment from a ResponseReader by passing the
 * reader straight to DistributionStoreFragment.invoke, with no extra handling.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object DistributionAlbumFragmentAvailableDspFragmentsDistributionStoreFragmentReader :
    Function1<ResponseReader, DistributionStoreFragment> {
  override fun invoke(reader: ResponseReader): DistributionStoreFragment = DistributionStoreFragment.invoke(reader)
}
