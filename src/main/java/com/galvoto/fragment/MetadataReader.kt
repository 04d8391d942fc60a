/*
 * Function objects with no state that turn a ResponseReader into the Metadata of AlbumFormFragment
 * or TrackFormFragment. Each leaves the parsing to that type's invoke.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object MetadataReader : Function1<ResponseReader, AlbumFormFragment.Metadata> {
  public override operator fun invoke(reader: ResponseReader): AlbumFormFragment.Metadata =
      AlbumFormFragment.Metadata.invoke(reader)
}

/**
 * Unlike the matching mapper, this keeps the concrete return type.
 */
internal object TrackFormFragmentMetadataReader : Function1<ResponseReader, TrackFormFragment.Metadata> {
  public override fun invoke(reader: ResponseReader): TrackFormFragment.Metadata =
      TrackFormFragment.Metadata.invoke(reader)
}
