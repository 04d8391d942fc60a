package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Typed reader for Metadata, returning TrackFormFragment.Metadata rather than Any.
 */
internal object MetadataReader : Function1<ResponseReader, TrackFormFragment.Metadata> {
  public override fun invoke(reader: ResponseReader): TrackFormFragment.Metadata =
      TrackFormFragment.Metadata.invoke(reader)
}
