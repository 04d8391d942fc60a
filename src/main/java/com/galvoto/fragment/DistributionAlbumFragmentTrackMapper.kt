/*
 * Maps a response reader to a DistributionAlbumFragment.Track by delegating to its reader-taking
 * invoke for ResponseFieldMapper callers.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DistributionAlbumFragmentTrackMapper : ResponseFieldMapper<DistributionAlbumFragment.Track> {
  override fun map(responseReader: ResponseReader) = DistributionAlbumFragment.Track(responseReader)
}
