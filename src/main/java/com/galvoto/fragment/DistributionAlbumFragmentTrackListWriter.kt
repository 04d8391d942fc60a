/*
 * Writes each track of an optional list as an object through its marshaller; a null list writes
 * nothing, and null tracks pass null.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

internal object DistributionAlbumFragmentTrackListWriter : Function2<List<DistributionAlbumFragment.Track?>?,
    ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(
    list: List<DistributionAlbumFragment.Track?>?,
    listItemWriter: ResponseWriter.ListItemWriter
  ) {
    list?.forEach {
      listItemWriter.writeObject(it?.marshaller())
    }
  }
}
