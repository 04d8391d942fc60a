package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

internal object CollaborationListWriter : Function2<List<AlbumFormFragment.Collaboration?>?, ResponseWriter.ListItemWriter, kotlin.Unit> {
  /**
   * A null list writes no items at all. Each non-null entry is written through its own marshaller.
   */
  override fun invoke(collaborations: List<AlbumFormFragment.Collaboration?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // Null entries are written as null objects to keep list positions
    collaborations?.forEach { listItemWriter.writeObject(it?.marshaller()) }
  }
}
