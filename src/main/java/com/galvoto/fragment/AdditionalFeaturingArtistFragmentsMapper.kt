/*
 * Exposes DistributionTrackFragment.AdditionalFeaturingArtist.Fragments parsing as an Apollo
 * ResponseFieldMapper; the result is typed Any and needs a cast by the caller.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AdditionalFeaturingArtistFragmentsMapper : ResponseFieldMapper<Any> {
    public override fun map(responseReader: ResponseReader): Any =
            DistributionTrackFragment.AdditionalFeaturingArtist.Fragments.invoke(responseReader)
}
