/*
 * Reads one element of a featuring-artist list. readObject on the list item reader opens the
 * element as a nested object and parses it with
 * DistributionAlbumFragmentAdditionalFeaturingArtistReader.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object DistributionAlbumFragmentAdditionalFeaturingArtistsListItemReader :
    Function1<ResponseReader.ListItemReader, DistributionAlbumFragment.AdditionalFeaturingArtist> {
  override
      fun invoke(reader: ResponseReader.ListItemReader): DistributionAlbumFragment.AdditionalFeaturingArtist = reader.readObject(DistributionAlbumFragmentAdditionalFeaturingArtistReader)
}
