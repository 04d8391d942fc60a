package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Maps a response object to Collaboration; the Any return type hides the concrete type.
 */
class CollaborationMapper : ResponseFieldMapper<Any> {
    public override fun map(responseReader: ResponseReader): Any =
            DistributionTrackFragment.Collaboration.invoke(responseReader)
}
