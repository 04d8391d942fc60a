/*
 * Exposes DistributionTrackFragment.AdditionalArtist.Fragments parsing as an Apollo
 * ResponseFieldMapper whose Any result callers must cast back.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AdditionalArtistFragmentsMapper : ResponseFieldMapper<Any> {
    public override fun map(responseReader: ResponseReader): Any =
            DistributionTrackFragment.AdditionalArtist.Fragments.invoke(responseReader)
}
