package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Stateless Function1 wrapper, so CollaborationFragment parsing can be passed as a reader.
 */
internal object CollaborationFragmentReader : Function1<ResponseReader, CollaborationFragment> {
  public override fun invoke(reader: ResponseReader): CollaborationFragment =
      CollaborationFragment.invoke(reader)
}
