/*
 * ResponseFieldMapper for Cover.Fragments inside DistributionAlbumFragment. The map method keeps
 * no state and returns whatever Cover.Fragments.invoke produces from the given reader.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DistributionAlbumFragmentCoverFragmentsMapper : ResponseFieldMapper<DistributionAlbumFragment.Cover.Fragments> {
  override fun map(responseReader: ResponseReader): DistributionAlbumFragment.Cover.Fragments =
      DistributionAlbumFragment.Cover.Fragments.invoke(responseReader)
}
