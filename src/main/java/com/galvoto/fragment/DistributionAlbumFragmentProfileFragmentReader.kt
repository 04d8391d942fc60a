/*
 * Builds a ProfileFragment from a response reader, exposed as a function value.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object DistributionAlbumFragmentProfileFragmentReader : Function1<ResponseReader, ProfileFragment> {
  override fun invoke(reader: ResponseReader) = ProfileFragment(reader)
}
