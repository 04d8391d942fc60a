package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Parses Collaboration.Fragments; the result is typed Any, so callers must cast it.
 */
class CollaborationFragmentsMapper : ResponseFieldMapper<Any> {
    public override fun map(responseReader: ResponseReader): Any =
            TrackFormFragment.Collaboration.Fragments.invoke(responseReader)
}
