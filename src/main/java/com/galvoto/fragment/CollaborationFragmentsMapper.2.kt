package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Builds Collaboration.Fragments from the reader; the result is typed only as Any.
 */
class CollaborationFragmentsMapper : ResponseFieldMapper<Any> {
    public override fun map(responseReader: ResponseReader): Any =
            DistributionTrackFragment.Collaboration.Fragments.invoke(responseReader)
}
