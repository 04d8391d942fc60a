/*
 * Turns each additional-artists list element into an AdditionalArtist by letting readObject open
 * the nested object and AdditionalArtistReader parse it.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object AdditionalArtistsListItemReader :
        Function1<ResponseReader.ListItemReader, DistributionTrackFragment.AdditionalArtist> {
    override
            fun invoke(reader: ResponseReader.ListItemReader):
            DistributionTrackFragment.AdditionalArtist =
            reader.readObject(AdditionalArtistReader)
}
