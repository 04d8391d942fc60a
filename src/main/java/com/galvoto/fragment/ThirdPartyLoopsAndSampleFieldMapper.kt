/*
 * Maps a ResponseReader by delegating to TrackFormFragment.ThirdPartyLoopsAndSample.invoke and
 * returns the built object, typed only as a non-null Any.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ThirdPartyLoopsAndSampleFieldMapper : ResponseFieldMapper<Any?> {
    override fun map(responseReader: ResponseReader): Any = TrackFormFragment.ThirdPartyLoopsAndSample.invoke(responseReader)
}
