package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts the Metadata companion parser to ResponseFieldMapper; this class holds no state.
 */
public class MetadataMapper : ResponseFieldMapper<AlbumFormFragment.Metadata> {
  public override fun map(reader: ResponseReader): AlbumFormFragment.Metadata =
      AlbumFormFragment.Metadata.invoke(reader)
}
