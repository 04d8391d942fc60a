package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Mapper for AttachedContractsEnabled; the Any return type drops static typing for callers.
 */
class AttachedContractsEnabledMapper : ResponseFieldMapper<Any> {
    public override fun map(responseReader: ResponseReader): Any =
            TrackFormFragment.AttachedContractsEnabled.invoke(responseReader)
}
