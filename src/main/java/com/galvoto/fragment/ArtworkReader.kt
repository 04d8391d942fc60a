package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * This is a singleton function object that wraps Artwork.invoke so it can be passed as a lambda.
 */
internal object ArtworkReader : Function1<ResponseReader, AlbumFormFragment.Artwork> {
  public override operator fun invoke(reader: ResponseReader): AlbumFormFragment.Artwork =
      AlbumFormFragment.Artwork.invoke(reader)
}
