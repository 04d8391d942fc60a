/*
 * ResponseFieldMapper wrappers for the Metadata Fragments types of AlbumFormFragment and
 * TrackFormFragment. Each map only forwards the reader to Fragments.invoke.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class MetadataFragmentsMapper : ResponseFieldMapper<AlbumFormFragment.Metadata.Fragments> {
  public override fun map(reader: ResponseReader): AlbumFormFragment.Metadata.Fragments =
      AlbumFormFragment.Metadata.Fragments.invoke(reader)
}

/**
 * Declared over Any, so the TrackFormFragment result loses its static type.
 */
class TrackFormFragmentMetadataFragmentsMapper : ResponseFieldMapper<Any> {
    public override fun map(responseReader: ResponseReader): Any =
            TrackFormFragment.Metadata.Fragments.invoke(responseReader)
}
