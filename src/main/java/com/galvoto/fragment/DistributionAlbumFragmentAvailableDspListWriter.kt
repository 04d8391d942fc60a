/*
 * Writes every element of an optional list as an object using its marshaller, skipping everything
 * when the list itself is null; null elements pass null.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

internal object DistributionAlbumFragmentAvailableDspListWriter : Function2<List<DistributionAlbumFragment.AvailableDsp?>?,
    ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(
    list: List<DistributionAlbumFragment.AvailableDsp?>?,
    listItemWriter: ResponseWriter.ListItemWriter
  ) {
    list?.forEach {
      listItemWriter.writeObject(it?.marshaller())
    }
  }
}
