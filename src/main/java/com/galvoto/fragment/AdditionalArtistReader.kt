/*
 * Singleton Function1 that parses one AdditionalArtist object from a ResponseReader;
 * AdditionalArtistsListItemReader passes it to readObject for each list element.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object AdditionalArtistReader :
        Function1<ResponseReader, DistributionTrackFragment.AdditionalArtist> {
    override fun invoke(reader: ResponseReader): DistributionTrackFragment.AdditionalArtist =
            DistributionTrackFragment.AdditionalArtist.invoke(reader)
}
