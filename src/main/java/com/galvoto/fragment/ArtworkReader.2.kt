package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Typed reader for Artwork objects, passable to readObject without a cast.
 */
internal object ArtworkReader : Function1<ResponseReader, TrackFormFragment.Artwork> {
  public override fun invoke(reader: ResponseReader): TrackFormFragment.Artwork =
      TrackFormFragment.Artwork.invoke(reader)
}
