/*
 * Singleton reader function for one DistributionStatusList that calls its invoke.
 * DistributionAlbumFragmentDistributionStatusListListItemReader passes this object to readObject
 * for each list element.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object DistributionAlbumFragmentDistributionStatusListReader : Function1<ResponseReader,
    DistributionAlbumFragment.DistributionStatusList> {
  override fun invoke(reader: ResponseReader): DistributionAlbumFragment.DistributionStatusList =
      DistributionAlbumFragment.DistributionStatusList.invoke(reader)
}
