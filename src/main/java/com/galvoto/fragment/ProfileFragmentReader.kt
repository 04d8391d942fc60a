/*
 * Wraps the ProfileFragment constructor as a function that builds a fragment from a
 * ResponseReader.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ProfileFragmentReader : Function1<ResponseReader, ProfileFragment> {
  override fun invoke(reader: ResponseReader): ProfileFragment = ProfileFragment(reader)
}
