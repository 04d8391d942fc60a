package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts TrackFormFragment.Artwork parsing to ResponseFieldMapper; callers receive Any and must
 * cast.
 */
class ArtworkMapper : ResponseFieldMapper<Any> {
    public override fun map(responseReader: ResponseReader): Any = TrackFormFragment.Artwork.invoke(responseReader)
}
