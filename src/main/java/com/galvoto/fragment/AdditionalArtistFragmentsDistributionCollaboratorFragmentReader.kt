/*
 * Wraps DistributionCollaboratorFragment.invoke in a stateless singleton Function1, so the parse
 * can be passed wherever a ResponseReader-to-fragment function is expected.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object AdditionalArtistFragmentsDistributionCollaboratorFragmentReader :
        Function1<ResponseReader, DistributionCollaboratorFragment> {
    override fun invoke(reader: ResponseReader): DistributionCollaboratorFragment =
            DistributionCollaboratorFragment.invoke(reader)
}
