/*
 * Exposes DistributionTrackFragment.Locale.Fragments parsing as an Apollo ResponseFieldMapper; the
 * result is typed Any and must be cast.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class LocaleFragmentsMapper : ResponseFieldMapper<Any> {
    public override fun map(responseReader: ResponseReader): Any = DistributionTrackFragment.Locale.Fragments.invoke(responseReader)
}
