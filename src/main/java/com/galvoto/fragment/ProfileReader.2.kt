package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Typed reader for Profile, returning TrackFormFragment.Profile rather than Any.
 */
internal object ProfileReader : Function1<ResponseReader, TrackFormFragment.Profile> {
  public override fun invoke(reader: ResponseReader): TrackFormFragment.Profile =
      TrackFormFragment.Profile.invoke(reader)
}
