/*
 * Wraps DistributionCollaboratorFragment.invoke in a stateless singleton Function1 for the
 * featuring-artist path, so the parse can be passed as a value.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object AdditionalFeaturingArtistFragmentsDistributionCollaboratorFragmentReader :
        Function1<ResponseReader, DistributionCollaboratorFragment> {
    override fun invoke(reader: ResponseReader): DistributionCollaboratorFragment =
            DistributionCollaboratorFragment.invoke(reader)
}
