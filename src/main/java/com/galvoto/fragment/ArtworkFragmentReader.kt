/*
 * Wraps ArtworkFragment.invoke as a function object with no state, going from ResponseReader to
 * ArtworkFragment.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ArtworkFragmentReader : Function1<ResponseReader, ArtworkFragment> {
  public override operator fun invoke(reader: ResponseReader): ArtworkFragment =
      ArtworkFragment.invoke(reader)
}
