/*
 * Reads one DistributionStatusList element from a list. readObject opens the element as a nested
 * object and parses it with DistributionAlbumFragmentDistributionStatusListReader, returning the
 * result.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object DistributionAlbumFragmentDistributionStatusListListItemReader :
    Function1<ResponseReader.ListItemReader, DistributionAlbumFragment.DistributionStatusList> {
  override
      fun invoke(reader: ResponseReader.ListItemReader): DistributionAlbumFragment.DistributionStatusList = reader.readObject(DistributionAlbumFragmentDistributionStatusListReader)
}
