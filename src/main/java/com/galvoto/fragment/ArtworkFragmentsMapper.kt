/*
 * Provides ResponseFieldMapper wrappers for the Artwork Fragments types of AlbumFormFragment and
 * TrackFormFragment. Each map forwards the reader to the matching Fragments.invoke.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class ArtworkFragmentsMapper : ResponseFieldMapper<AlbumFormFragment.Artwork.Fragments> {
  public override fun map(reader: ResponseReader): AlbumFormFragment.Artwork.Fragments =
      AlbumFormFragment.Artwork.Fragments.invoke(reader)
}

/**
 * Declared over Any, so callers receive the TrackFormFragment result untyped and must cast it.
 */
class TrackFormFragmentArtworkFragmentsMapper : ResponseFieldMapper<Any> {
    public override fun map(responseReader: ResponseReader): Any =
            TrackFormFragment.Artwork.Fragments.invoke(responseReader)
}
