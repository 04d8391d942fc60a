/*
 * Mappers that build Metadata for AlbumFormFragment and TrackFormFragment by passing the reader
 * straight to the matching Metadata.invoke.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class MetadataMapper : ResponseFieldMapper<AlbumFormFragment.Metadata> {
  public override fun map(reader: ResponseReader): AlbumFormFragment.Metadata =
      AlbumFormFragment.Metadata.invoke(reader)
}

/**
 * Returns Any, so callers must cast to TrackFormFragment.Metadata.
 */
class TrackFormFragmentMetadataMapper : ResponseFieldMapper<Any> {
    public override fun map(responseReader: ResponseReader): Any = TrackFormFragment.Metadata.invoke(responseReader)
}
