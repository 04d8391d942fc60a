/*
 * Stateless singleton function that wraps TrackFormFragment.Bundle.invoke so the parser can be
 * passed as a reader argument.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object BundleReader : Function1<ResponseReader, TrackFormFragment.Bundle> {
  public override fun invoke(reader: ResponseReader): TrackFormFragment.Bundle =
      TrackFormFragment.Bundle.invoke(reader)
}
