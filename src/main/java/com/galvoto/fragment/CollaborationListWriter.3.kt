package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

internal object CollaborationListWriter :
    Function2<List<TrackFormFragment.Collaboration?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(
    list: List<TrackFormFragment.Collaboration?>?,
    listItemWriter: ResponseWriter.ListItemWriter
  ) {
    // A null list writes nothing; each element, even null, is passed to writeObject.
    list?.forEach { listItem ->
      listItemWriter.writeObject(listItem?.marshaller())
    }
  }
}
