/*
 * Singleton Function1 that parses a DistributionTrackFragment.Locale from a ResponseReader by
 * delegating to Locale.invoke, holding no state.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object LocaleReader : Function1<ResponseReader, DistributionTrackFragment.Locale> {
    override fun invoke(reader: ResponseReader): DistributionTrackFragment.Locale = DistributionTrackFragment.Locale.invoke(reader)
}
