/*
 * Function objects with no state that build the Profile of AlbumFormFragment or TrackFormFragment
 * from a ResponseReader. Each leaves all parsing to that type's invoke.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ProfileReader : Function1<ResponseReader, AlbumFormFragment.Profile> {
  public override operator fun invoke(reader: ResponseReader): AlbumFormFragment.Profile =
      AlbumFormFragment.Profile.invoke(reader)
}

internal object TrackFormFragmentProfileReader : Function1<ResponseReader, TrackFormFragment.Profile> {
  public override fun invoke(reader: ResponseReader): TrackFormFragment.Profile =
      TrackFormFragment.Profile.invoke(reader)
}
