/*
 * Wraps MetadataFragment.invoke as a function object with no state, going from ResponseReader to
 * MetadataFragment.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object MetadataFragmentReader : Function1<ResponseReader, MetadataFragment> {
  public override operator fun invoke(reader: ResponseReader): MetadataFragment =
      MetadataFragment.invoke(reader)
}
