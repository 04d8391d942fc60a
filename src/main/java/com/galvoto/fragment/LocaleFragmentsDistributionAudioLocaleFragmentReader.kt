/*
 * Wraps DistributionAudioLocaleFragment.invoke in a stateless singleton Function1, so the locale
 * fragment parse can be handed around as a value.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object LocaleFragmentsDistributionAudioLocaleFragmentReader :
        Function1<ResponseReader, DistributionAudioLocaleFragment> {
    override fun invoke(reader: ResponseReader): DistributionAudioLocaleFragment =
            DistributionAudioLocaleFragment.invoke(reader)
}
