package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts the Profile companion parser to ResponseFieldMapper; this class holds no state.
 */
public class ProfileMapper : ResponseFieldMapper<AlbumFormFragment.Profile> {
  public override fun map(reader: ResponseReader): AlbumFormFragment.Profile =
      AlbumFormFragment.Profile.invoke(reader)
}
