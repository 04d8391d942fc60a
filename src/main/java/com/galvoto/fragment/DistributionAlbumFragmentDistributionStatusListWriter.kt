/*
 * Writes each element of an optional list as an object through its marshaller; a null list writes
 * nothing, while null elements still pass a null marshaller.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

internal object DistributionAlbumFragmentDistributionStatusListWriter : Function2<List<DistributionAlbumFragment.DistributionStatusList?>?,
    ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(
    list: List<DistributionAlbumFragment.DistributionStatusList?>?,
    listItemWriter: ResponseWriter.ListItemWriter
  ) {
    list?.forEach {
      listItemWriter.writeObject(it?.marshaller())
    }
  }
}
