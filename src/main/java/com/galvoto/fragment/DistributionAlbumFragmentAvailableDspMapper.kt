/*
 * Lets Apollo map an AvailableDsp through the ResponseFieldMapper interface. The map method holds
 * no state, so one instance can be reused, and it delegates to AvailableDsp.invoke.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DistributionAlbumFragmentAvailableDspMapper : ResponseFieldMapper<DistributionAlbumFragment.AvailableDsp> {
  override fun map(responseReader: ResponseReader): DistributionAlbumFragment.AvailableDsp =
      DistributionAlbumFragment.AvailableDsp.invoke(responseReader)
}
