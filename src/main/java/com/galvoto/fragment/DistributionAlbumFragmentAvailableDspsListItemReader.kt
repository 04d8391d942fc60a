/*
 * Parses each element of the AvailableDsp list. readObject treats the element as a nested object
 * and hands it to DistributionAlbumFragmentAvailableDspReader for parsing.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object DistributionAlbumFragmentAvailableDspsListItemReader :
    Function1<ResponseReader.ListItemReader, DistributionAlbumFragment.AvailableDsp> {
  override
      fun invoke(reader: ResponseReader.ListItemReader): DistributionAlbumFragment.AvailableDsp = reader.readObject(DistributionAlbumFragmentAvailableDspReader)
}
