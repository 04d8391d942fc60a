package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Mapper for TrackFormFragment.Metadata; callers need to cast the Any result.
 */
class MetadataMapper : ResponseFieldMapper<Any> {
    public override fun map(responseReader: ResponseReader): Any = TrackFormFragment.Metadata.invoke(responseReader)
}
