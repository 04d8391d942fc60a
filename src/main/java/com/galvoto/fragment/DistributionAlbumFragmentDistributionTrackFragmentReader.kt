/*
 * Builds a DistributionTrackFragment from a response reader, exposed as a function value for
 * reading nested responses.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object DistributionAlbumFragmentDistributionTrackFragmentReader : Function1<ResponseReader, DistributionTrackFragment> {
  override fun invoke(reader: ResponseReader) = DistributionTrackFragment(reader)
}
