/*
 * Singleton function object that reads a DistributionAlbumFragment.Cover from a ResponseReader by
 * delegating to Cover.invoke.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object DistributionAlbumFragmentCoverReader : Function1<ResponseReader, DistributionAlbumFragment.Cover> {
  override fun invoke(reader: ResponseReader): DistributionAlbumFragment.Cover =
      DistributionAlbumFragment.Cover.invoke(reader)
}
