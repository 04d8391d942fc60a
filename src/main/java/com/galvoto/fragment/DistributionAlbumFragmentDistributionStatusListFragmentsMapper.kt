/*
 * Wraps DistributionStatusList.Fragments parsing as a ResponseFieldMapper. The map method holds no
 * state and forwards the reader to DistributionStatusList.Fragments.invoke, so parsing changes
 * belong there, not here.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DistributionAlbumFragmentDistributionStatusListFragmentsMapper :
    ResponseFieldMapper<DistributionAlbumFragment.DistributionStatusList.Fragments> {
  override fun map(responseReader: ResponseReader): DistributionAlbumFragment.DistributionStatusList.Fragments =
      DistributionAlbumFragment.DistributionStatusList.Fragments.invoke(responseReader)
}
