/*
 * Singleton function object that reads a DistributionAlbumFragment.Profile from a ResponseReader
 * by delegating to Profile.invoke.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object DistributionAlbumFragmentProfileReader : Function1<ResponseReader, DistributionAlbumFragment.Profile> {
  override fun invoke(reader: ResponseReader): DistributionAlbumFragment.Profile =
      DistributionAlbumFragment.Profile.invoke(reader)
}
