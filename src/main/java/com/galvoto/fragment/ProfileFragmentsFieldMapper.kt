/*
 * Maps a ResponseReader by delegating to TrackFormFragment.Profile.Fragments.invoke and returns
 * its result, typed only as a non-null Any.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ProfileFragmentsFieldMapper : ResponseFieldMapper<Any?> {
    override fun map(responseReader: ResponseReader): Any = TrackFormFragment.Profile.Fragments.invoke(responseReader)
}
