/*
 * Function objects with no state that build a Collaboration from a ResponseReader for
 * AlbumFormFragment, DistributionTrackFragment and TrackFormFragment. Each keeps its concrete
 * return type and only delegates to the matching invoke.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * CollaborationListItemReader calls this for each entry of a collaborations list, after reading
 * that entry as a nested object.
 */
internal object CollaborationReader : Function1<ResponseReader, AlbumFormFragment.Collaboration> {
  public override operator fun invoke(reader: ResponseReader): AlbumFormFragment.Collaboration =
      AlbumFormFragment.Collaboration.invoke(reader)
}

internal object DistributionTrackFragmentCollaborationReader :
        Function1<ResponseReader, DistributionTrackFragment.Collaboration> {
    override fun invoke(reader: ResponseReader): DistributionTrackFragment.Collaboration =
            DistributionTrackFragment.Collaboration.invoke(reader)
}

internal object TrackFormFragmentCollaborationReader : Function1<ResponseReader, TrackFormFragment.Collaboration> {
  public override fun invoke(reader: ResponseReader): TrackFormFragment.Collaboration =
      TrackFormFragment.Collaboration.invoke(reader)
}
