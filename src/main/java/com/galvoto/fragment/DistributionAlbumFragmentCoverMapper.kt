/*
 * Maps a DistributionAlbumFragment.Cover through Apollo's ResponseFieldMapper contract by handing
 * the reader to Cover.invoke. The mapper holds no state.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DistributionAlbumFragmentCoverMapper : ResponseFieldMapper<DistributionAlbumFragment.Cover> {
  override fun map(responseReader: ResponseReader): DistributionAlbumFragment.Cover =
      DistributionAlbumFragment.Cover.invoke(responseReader)
}
