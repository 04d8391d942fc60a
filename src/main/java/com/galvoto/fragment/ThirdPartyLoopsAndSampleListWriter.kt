/*
 * Writes a list of ThirdPartyLoopsAndSample values as list items, one object per element, using
 * each element's own marshaller.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

internal object ThirdPartyLoopsAndSampleListWriter :
    Function2<List<TrackFormFragment.ThirdPartyLoopsAndSample?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(
    list: List<TrackFormFragment.ThirdPartyLoopsAndSample?>?,
    listItemWriter: ResponseWriter.ListItemWriter
  ) {
    // A null list writes nothing. A null element still makes one writeObject call, with a null
    // marshaller.
    list?.forEach { listItem ->
      listItemWriter.writeObject(listItem?.marshaller())
    }
  }
}
