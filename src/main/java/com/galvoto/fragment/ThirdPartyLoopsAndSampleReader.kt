/*
 * Function object that delegates to ThirdPartyLoopsAndSample.invoke;
 * ThirdPartyLoopsAndSampleItemReader passes it to readObject to parse each list element.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ThirdPartyLoopsAndSampleReader :
    Function1<ResponseReader, TrackFormFragment.ThirdPartyLoopsAndSample> {
  public override fun invoke(reader: ResponseReader): TrackFormFragment.ThirdPartyLoopsAndSample =
      TrackFormFragment.ThirdPartyLoopsAndSample.invoke(reader)
}
