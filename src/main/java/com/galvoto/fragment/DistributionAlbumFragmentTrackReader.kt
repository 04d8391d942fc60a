/*
 * Function object that reads one DistributionAlbumFragment.Track through Track.invoke. The tracks
 * list item reader passes it to readObject for each element.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object DistributionAlbumFragmentTrackReader : Function1<ResponseReader,
    DistributionAlbumFragment.Track> {
  override fun invoke(reader: ResponseReader): DistributionAlbumFragment.Track =
      DistributionAlbumFragment.Track.invoke(reader)
}
