/*
 * ResponseFieldMapper for the Fragments type nested in AvailableDsp. The map method keeps no state
 * and passes the reader straight to AvailableDsp.Fragments.invoke, returning that result.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DistributionAlbumFragmentAvailableDspFragmentsMapper :
    ResponseFieldMapper<DistributionAlbumFragment.AvailableDsp.Fragments> {
  override fun map(responseReader: ResponseReader): DistributionAlbumFragment.AvailableDsp.Fragments =
      DistributionAlbumFragment.AvailableDsp.Fragments.invoke(responseReader)
}
