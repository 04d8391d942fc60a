/*
 * Singleton Function1 that parses a DistributionTrackFragment.File from a ResponseReader by
 * delegating to File.invoke, holding no state.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object FileReader : Function1<ResponseReader, DistributionTrackFragment.File> {
    override fun invoke(reader: ResponseReader): DistributionTrackFragment.File =
            DistributionTrackFragment.File.invoke(reader)
}
