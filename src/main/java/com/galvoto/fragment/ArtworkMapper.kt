/*
 * Mappers for Artwork, one for AlbumFormFragment.Artwork and one for TrackFormFragment.Artwork.
 * Each forwards the reader to that type's invoke.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class ArtworkMapper : ResponseFieldMapper<AlbumFormFragment.Artwork> {
  public override fun map(reader: ResponseReader): AlbumFormFragment.Artwork =
      AlbumFormFragment.Artwork.invoke(reader)
}

/**
 * Typed as ResponseFieldMapper<Any>, so the mapped Artwork reaches callers as Any.
 */
class TrackFormFragmentArtworkMapper : ResponseFieldMapper<Any> {
    public override fun map(responseReader: ResponseReader): Any = TrackFormFragment.Artwork.invoke(responseReader)
}
