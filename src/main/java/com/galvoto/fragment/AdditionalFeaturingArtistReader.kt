/*
 * Singleton Function1 that parses one AdditionalFeaturingArtist object from a ResponseReader;
 * AdditionalFeaturingArtistsListItemReader passes it to readObject for every list element.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object AdditionalFeaturingArtistReader :
        Function1<ResponseReader, DistributionTrackFragment.AdditionalFeaturingArtist> {
    override fun invoke(reader: ResponseReader):
            DistributionTrackFragment.AdditionalFeaturingArtist =
            DistributionTrackFragment.AdditionalFeaturingArtist.invoke(reader)
}
