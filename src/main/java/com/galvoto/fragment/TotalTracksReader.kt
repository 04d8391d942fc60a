/*
 * A function object with no state that builds AlbumFormFragment.TotalTracks from a ResponseReader
 * by delegating to TotalTracks.invoke.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object TotalTracksReader : Function1<ResponseReader, AlbumFormFragment.TotalTracks> {
  public override operator fun invoke(reader: ResponseReader): AlbumFormFragment.TotalTracks =
      AlbumFormFragment.TotalTracks.invoke(reader)
}
