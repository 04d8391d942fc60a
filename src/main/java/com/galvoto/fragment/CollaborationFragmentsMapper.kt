/*
 * Supplies ResponseFieldMapper wrappers for the Collaboration Fragments types of three parents:
 * AlbumFormFragment, DistributionTrackFragment and TrackFormFragment. Each map forwards the reader
 * to that parent's Collaboration.Fragments.invoke and adds no logic.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class CollaborationFragmentsMapper :
    ResponseFieldMapper<AlbumFormFragment.Collaboration.Fragments> {
  public override fun map(reader: ResponseReader): AlbumFormFragment.Collaboration.Fragments =
      AlbumFormFragment.Collaboration.Fragments.invoke(reader)
}

/**
 * Typed to Any, like the TrackFormFragment mapper below, so callers get an untyped result.
 */
class DistributionTrackFragmentCollaborationFragmentsMapper : ResponseFieldMapper<Any> {
    public override fun map(responseReader: ResponseReader): Any =
            DistributionTrackFragment.Collaboration.Fragments.invoke(responseReader)
}

class TrackFormFragmentCollaborationFragmentsMapper : ResponseFieldMapper<Any> {
    public override fun map(responseReader: ResponseReader): Any =
            TrackFormFragment.Collaboration.Fragments.invoke(responseReader)
}
