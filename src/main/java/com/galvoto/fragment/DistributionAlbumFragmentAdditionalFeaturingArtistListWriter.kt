/*
 * Writes each element of an optional list as an object through its marshaller; a null list writes
 * nothing, and null elements pass a null marshaller.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

internal object DistributionAlbumFragmentAdditionalFeaturingArtistListWriter : Function2<List<DistributionAlbumFragment.AdditionalFeaturingArtist?>?,
    ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(
    list: List<DistributionAlbumFragment.AdditionalFeaturingArtist?>?,
    listItemWriter: ResponseWriter.ListItemWriter
  ) {
    list?.forEach {
      listItemWriter.writeObject(it?.marshaller())
    }
  }
}
