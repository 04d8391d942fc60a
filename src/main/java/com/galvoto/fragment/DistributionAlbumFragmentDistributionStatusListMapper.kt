/*
 * Stateless ResponseFieldMapper for DistributionAlbumFragment.DistributionStatusList. The map
 * method passes the reader unchanged to DistributionStatusList.invoke and returns its result,
 * adding no checks of its own.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DistributionAlbumFragmentDistributionStatusListMapper :
    ResponseFieldMapper<DistributionAlbumFragment.DistributionStatusList> {
  override fun map(responseReader: ResponseReader): DistributionAlbumFragment.DistributionStatusList =
      DistributionAlbumFragment.DistributionStatusList.invoke(responseReader)
}
