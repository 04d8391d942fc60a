/*
 * Function object that reads an ArtworkFragment from a ResponseReader by passing the reader
 * straight to ArtworkFragment.invoke.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object DistributionAlbumFragmentCoverFragmentsArtworkFragmentReader :
    Function1<ResponseReader, ArtworkFragment> {
  override fun invoke(reader: ResponseReader): ArtworkFragment = ArtworkFragment.invoke(reader)
}
