/*
 * Wraps ProfileFragment.invoke as a Function1 that reads a ProfileFragment from a ResponseReader.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ProfileFragmentMapper : Function1<ResponseReader, ProfileFragment> {
  override fun invoke(reader: ResponseReader): ProfileFragment = ProfileFragment.invoke(reader)
}
