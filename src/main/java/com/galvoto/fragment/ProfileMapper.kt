/*
 * Mappers that build Profile for AlbumFormFragment and TrackFormFragment. Each map passes the
 * ResponseReader unchanged to that type's Profile.invoke.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class ProfileMapper : ResponseFieldMapper<AlbumFormFragment.Profile> {
  public override fun map(reader: ResponseReader): AlbumFormFragment.Profile =
      AlbumFormFragment.Profile.invoke(reader)
}

/**
 * Typed as Any, so callers must cast to TrackFormFragment.Profile.
 */
class TrackFormFragmentProfileMapper : ResponseFieldMapper<Any> {
    public override fun map(responseReader: ResponseReader): Any = TrackFormFragment.Profile.invoke(responseReader)
}
