/*
 * Mapper that delegates to TrackFormFragment.Bundle's invoke and returns the parsed Bundle typed
 * as Any.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class BundleMapper : ResponseFieldMapper<Any> {
    public override fun map(responseReader: ResponseReader): Any = TrackFormFragment.Bundle.invoke(responseReader)
}
