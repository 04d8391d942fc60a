package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts the Collaboration companion parser to ResponseFieldMapper; this class adds no logic.
 */
public class CollaborationMapper : ResponseFieldMapper<AlbumFormFragment.Collaboration> {
  public override fun map(reader: ResponseReader): AlbumFormFragment.Collaboration =
      AlbumFormFragment.Collaboration.invoke(reader)
}
