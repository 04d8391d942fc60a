/*
 * Exposes DistributionTrackFragment.File.Fragments parsing as an Apollo ResponseFieldMapper;
 * callers get Any and must cast it back.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class FileFragmentsMapper : ResponseFieldMapper<Any> {
    public override fun map(responseReader: ResponseReader): Any = DistributionTrackFragment.File.Fragments.invoke(responseReader)
}
