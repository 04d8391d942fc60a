/*
 * Singleton reader function for one AvailableDsp. It delegates to AvailableDsp.invoke, and the
 * AvailableDsps list item reader passes it to readObject.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object DistributionAlbumFragmentAvailableDspReader : Function1<ResponseReader,
    DistributionAlbumFragment.AvailableDsp> {
  override fun invoke(reader: ResponseReader): DistributionAlbumFragment.AvailableDsp =
      DistributionAlbumFragment.AvailableDsp.invoke(reader)
}
