package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads one Collaboration; CollaborationsListItemReader hands it to readObject for list elements.
 */
internal object CollaborationReader :
        Function1<ResponseReader, DistributionTrackFragment.Collaboration> {
    override fun invoke(reader: ResponseReader): DistributionTrackFragment.Collaboration =
            DistributionTrackFragment.Collaboration.invoke(reader)
}
