/*
 * Top-level ResponseFieldMapper for DistributionAlbumFragment. The map method holds no state and
 * leaves all reading of the response to DistributionAlbumFragment.invoke.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DistributionAlbumFragmentMapper : ResponseFieldMapper<DistributionAlbumFragment> {
  override fun map(responseReader: ResponseReader): DistributionAlbumFragment =
      DistributionAlbumFragment.invoke(responseReader)
}
