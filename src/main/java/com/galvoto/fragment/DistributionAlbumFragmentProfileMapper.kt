/*
 * Exposes DistributionAlbumFragment.Profile parsing as a ResponseFieldMapper. Each map call
 * forwards the reader to Profile.invoke and keeps no state between calls.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DistributionAlbumFragmentProfileMapper : ResponseFieldMapper<DistributionAlbumFragment.Profile> {
  override fun map(responseReader: ResponseReader): DistributionAlbumFragment.Profile =
      DistributionAlbumFragment.Profile.invoke(responseReader)
}
