/*
 * Exposes the DistributionTrackFragment parse as an Apollo ResponseFieldMapper; the result comes
 * back as Any and must be cast.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DistributionTrackFragmentMapper : ResponseFieldMapper<Any> {
    public override fun map(responseReader: ResponseReader): Any =
            DistributionTrackFragment.invoke(responseReader)
}
