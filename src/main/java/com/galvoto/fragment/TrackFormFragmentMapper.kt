/*
 * Mapper that delegates to TrackFormFragment.invoke for the whole fragment and returns the result
 * typed as Any, so callers must cast it.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class TrackFormFragmentMapper : ResponseFieldMapper<Any> {
    public override fun map(responseReader: ResponseReader): Any = TrackFormFragment.invoke(responseReader)
}
