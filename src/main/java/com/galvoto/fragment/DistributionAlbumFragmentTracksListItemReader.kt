/*
 * Reads one element of the tracks list. readObject opens the element as a nested object and parses
 * it with DistributionAlbumFragmentTrackReader.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object DistributionAlbumFragmentTracksListItemReader :
    Function1<ResponseReader.ListItemReader, DistributionAlbumFragment.Track> {
  override
      fun invoke(reader: ResponseReader.ListItemReader): DistributionAlbumFragment.Track = reader.readObject(DistributionAlbumFragmentTrackReader)
}
