/*
 * Maps a response reader to DistributionAlbumFragment.Profile.Fragments by calling its
 * reader-taking invoke, letting callers that need a ResponseFieldMapper use it.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DistributionAlbumFragmentProfileFragmentsMapper : ResponseFieldMapper<DistributionAlbumFragment.Profile.Fragments> {
  override fun map(responseReader: ResponseReader) = DistributionAlbumFragment.Profile.Fragments(responseReader)
}
