/*
 * Wraps the ThirdPartyLoopAndSampleFragment constructor as a function value, so code needing a
 * reader-to-fragment function can pass this object.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ThirdPartyLoopAndSampleFragmentReader : Function1<ResponseReader, ThirdPartyLoopAndSampleFragment> {
  override fun invoke(reader: ResponseReader): ThirdPartyLoopAndSampleFragment =
      ThirdPartyLoopAndSampleFragment(reader)
}
