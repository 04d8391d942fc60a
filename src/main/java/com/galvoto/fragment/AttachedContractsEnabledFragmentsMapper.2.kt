package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Parses AttachedContractsEnabled.Fragments from the given reader; callers must cast the Any
 * result.
 */
class AttachedContractsEnabledFragmentsMapper : ResponseFieldMapper<Any> {
    public override fun map(responseReader: ResponseReader): Any =
            TrackFormFragment.AttachedContractsEnabled.Fragments.invoke(responseReader)
}
