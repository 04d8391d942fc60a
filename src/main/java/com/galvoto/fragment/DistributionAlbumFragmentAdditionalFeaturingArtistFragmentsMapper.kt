/*
 * Wraps the Fragments type nested in AdditionalFeaturingArtist as an Apollo ResponseFieldMapper.
 * The map method keeps no state and hands the whole reader to that type's invoke, returning what
 * it produces.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DistributionAlbumFragmentAdditionalFeaturingArtistFragmentsMapper :
    ResponseFieldMapper<DistributionAlbumFragment.AdditionalFeaturingArtist.Fragments> {
  override fun map(responseReader: ResponseReader): DistributionAlbumFragment.AdditionalFeaturingArtist.Fragments =
      DistributionAlbumFragment.AdditionalFeaturingArtist.Fragments.invoke(responseReader)
}
