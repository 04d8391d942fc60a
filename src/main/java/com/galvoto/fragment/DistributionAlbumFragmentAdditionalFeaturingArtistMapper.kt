/*
 * Exposes AdditionalFeaturingArtist parsing through Apollo's ResponseFieldMapper interface. Each
 * map call keeps no state and forwards the reader to AdditionalFeaturingArtist.invoke, returning
 * its result unchanged.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DistributionAlbumFragmentAdditionalFeaturingArtistMapper :
    ResponseFieldMapper<DistributionAlbumFragment.AdditionalFeaturingArtist> {
  override fun map(responseReader: ResponseReader): DistributionAlbumFragment.AdditionalFeaturingArtist =
      DistributionAlbumFragment.AdditionalFeaturingArtist.invoke(responseReader)
}
