/*
 * Wraps CollaborationFragment.invoke as a function object with no state, going from ResponseReader
 * to CollaborationFragment.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object CollaborationFragmentReader : Function1<ResponseReader, CollaborationFragment> {
  public override operator fun invoke(reader: ResponseReader): CollaborationFragment =
      CollaborationFragment.invoke(reader)
}
