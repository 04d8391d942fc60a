/*
 * Singleton function object that reads one AdditionalFeaturingArtist from a ResponseReader by
 * calling that type's invoke. The list item reader in this package passes it to readObject.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object DistributionAlbumFragmentAdditionalFeaturingArtistReader : Function1<ResponseReader,
    DistributionAlbumFragment.AdditionalFeaturingArtist> {
  override fun invoke(reader: ResponseReader): DistributionAlbumFragment.AdditionalFeaturingArtist =
      DistributionAlbumFragment.AdditionalFeaturingArtist.invoke(reader)
}
