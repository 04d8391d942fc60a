/*
 * Turns each element of a featuring-artists list into an AdditionalFeaturingArtist: readObject
 * opens the nested object and AdditionalFeaturingArtistReader parses its fields.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object AdditionalFeaturingArtistsListItemReader :
        Function1<ResponseReader.ListItemReader, DistributionTrackFragment.AdditionalFeaturingArtist> {
    override
            fun invoke(reader: ResponseReader.ListItemReader):
            DistributionTrackFragment.AdditionalFeaturingArtist =
            reader.readObject(AdditionalFeaturingArtistReader)
}
