package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/** Reads one element of the third-party loops and samples list as a nested object. */
internal object ThirdPartyLoopsAndSampleItemReader :
    Function1<ResponseReader.ListItemReader, TrackFormFragment.ThirdPartyLoopsAndSample> {
  /**
   * Each element is read as a nested object, and ThirdPartyLoopsAndSampleReader parses its fields
   * once per item.
   */
  public override fun invoke(reader: ResponseReader.ListItemReader): TrackFormFragment.ThirdPartyLoopsAndSample =
      reader.readObject<TrackFormFragment.ThirdPartyLoopsAndSample>(ThirdPartyLoopsAndSampleReader)
}
