/*
 * Collaboration mappers for AlbumFormFragment, DistributionTrackFragment and TrackFormFragment.
 * Each hands the ResponseReader to the corresponding Collaboration.invoke, which does the parsing.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class CollaborationMapper : ResponseFieldMapper<AlbumFormFragment.Collaboration> {
  public override fun map(reader: ResponseReader): AlbumFormFragment.Collaboration =
      AlbumFormFragment.Collaboration.invoke(reader)
}

/**
 * Only the AlbumFormFragment mapper is typed; this one and the next return Any, so callers must
 * cast.
 */
class DistributionTrackFragmentCollaborationMapper : ResponseFieldMapper<Any> {
    public override fun map(responseReader: ResponseReader): Any =
            DistributionTrackFragment.Collaboration.invoke(responseReader)
}

class TrackFormFragmentCollaborationMapper : ResponseFieldMapper<Any> {
    public override fun map(responseReader: ResponseReader): Any =
            TrackFormFragment.Collaboration.invoke(responseReader)
}
