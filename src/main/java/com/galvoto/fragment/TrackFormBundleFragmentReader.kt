/*
 * Stateless singleton function that wraps TrackFormBundleFragment.invoke so the parser can be
 * passed as a reader argument.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object TrackFormBundleFragmentReader : Function1<ResponseReader, TrackFormBundleFragment> {
  public override fun invoke(reader: ResponseReader): TrackFormBundleFragment =
      TrackFormBundleFragment.invoke(reader)
}
