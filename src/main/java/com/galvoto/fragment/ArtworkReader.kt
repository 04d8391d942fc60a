/*
 * Holds two function objects with no state that build the Artwork of AlbumFormFragment or
 * TrackFormFragment from a ResponseReader by delegating to their invoke.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ArtworkReader : Function1<ResponseReader, AlbumFormFragment.Artwork> {
  public override operator fun invoke(reader: ResponseReader): AlbumFormFragment.Artwork =
      AlbumFormFragment.Artwork.invoke(reader)
}

/**
 * Unlike its mapper counterpart, this keeps the concrete TrackFormFragment.Artwork return type.
 */
internal object TrackFormFragmentArtworkReader : Function1<ResponseReader, TrackFormFragment.Artwork> {
  public override fun invoke(reader: ResponseReader): TrackFormFragment.Artwork =
      TrackFormFragment.Artwork.invoke(reader)
}
