/*
 * Delegates mapping to TrackFormFragment.Bundle.Fragments and returns the parsed value typed as
 * Any, so callers must cast it.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class BundleFragmentsMapper : ResponseFieldMapper<Any> {
    public override fun map(responseReader: ResponseReader): Any =
            TrackFormFragment.Bundle.Fragments.invoke(responseReader)
}
