package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Stateless Function1 exposing MetadataFragment parsing wherever a reader function is expected.
 */
internal object MetadataFragmentReader : Function1<ResponseReader, MetadataFragment> {
  public override fun invoke(reader: ResponseReader): MetadataFragment = MetadataFragment.invoke(reader)
}
