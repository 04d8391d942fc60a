/*
 * Maps a ResponseReader to a DistributionTrackFragment.AdditionalArtist through its invoke,
 * returned as Any, so callers must cast the result.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AdditionalArtistMapper : ResponseFieldMapper<Any> {
    public override fun map(responseReader: ResponseReader): Any =
            DistributionTrackFragment.AdditionalArtist.invoke(responseReader)
}
