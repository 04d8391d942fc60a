/*
 * Wraps DistributionCollaboratorFragment's invoke as a plain function from ResponseReader to the
 * fragment, so it can be passed wherever a reader function is expected.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object
    DistributionAlbumFragmentAdditionalFeaturingArtistFragmentsDistributionCollaboratorFragmentReader : Function1<ResponseReader,
    DistributionCollaboratorFragment> {
  override fun invoke(reader: ResponseReader): DistributionCollaboratorFragment =
      DistributionCollaboratorFragment.invoke(reader)
}
