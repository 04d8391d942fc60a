/*
 * Maps a ResponseReader to a DistributionTrackFragment.AdditionalFeaturingArtist via its invoke,
 * returning it as Any, so callers must cast.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AdditionalFeaturingArtistMapper : ResponseFieldMapper<Any> {
    public override fun map(responseReader: ResponseReader): Any =
            DistributionTrackFragment.AdditionalFeaturingArtist.invoke(responseReader)
}
