/*
 * Maps a ResponseReader by delegating to
 * TrackFormFragment.ThirdPartyLoopsAndSample.Fragments.invoke and returns the result, typed only
 * as a non-null Any.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ThirdPartyLoopsAndSampleFragmentsFieldMapper : ResponseFieldMapper<Any?> {
    override fun map(responseReader: ResponseReader): Any = TrackFormFragment.ThirdPartyLoopsAndSample.Fragments.invoke(responseReader)
}
