/*
 * Maps a ResponseReader to a DistributionTrackFragment.File through its invoke, returned as Any
 * for callers to cast.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class FileMapper : ResponseFieldMapper<Any> {
    public override fun map(responseReader: ResponseReader): Any = DistributionTrackFragment.File.invoke(responseReader)
}
