/*
 * Turns each element of a collaborations list into a DistributionTrackFragment.Collaboration by
 * opening the nested object with readObject and parsing it with
 * DistributionTrackFragmentCollaborationReader.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object CollaborationsListItemReader :
        Function1<ResponseReader.ListItemReader, DistributionTrackFragment.Collaboration> {
    override fun invoke(reader: ResponseReader.ListItemReader): DistributionTrackFragment.Collaboration =
            reader.readObject(DistributionTrackFragmentCollaborationReader)
}
