/*
 * Function object that reads a DistributionStatusFragment from a ResponseReader. All parsing
 * happens in DistributionStatusFragment.invoke, which this object calls directly.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object DistributionAlbumFragmentDistributionStatusListFragmentsDistributionStatusFragmentReader :
    Function1<ResponseReader, DistributionStatusFragment> {
  override fun invoke(reader: ResponseReader): DistributionStatusFragment =
      DistributionStatusFragment.invoke(reader)
}
