package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Parses the Artwork.Fragments holder; the result is typed Any, so callers cast it.
 */
class ArtworkFragmentsMapper : ResponseFieldMapper<Any> {
    public override fun map(responseReader: ResponseReader): Any =
            TrackFormFragment.Artwork.Fragments.invoke(responseReader)
}
