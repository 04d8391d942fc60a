/*
 * Three writers, one for each fragment's Collaboration type, put a list of collaborations into an
 * Apollo ResponseWriter.ListItemWriter. Each writer passes every entry's marshaller, in list
 * order, to writeObject.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

internal object CollaborationListWriter : Function2<List<AlbumFormFragment.Collaboration?>?, ResponseWriter.ListItemWriter, kotlin.Unit> {
  override fun invoke(collaborations: List<AlbumFormFragment.Collaboration?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // Null entries are written as null objects to keep list positions
    collaborations?.forEach { listItemWriter.writeObject(it?.marshaller()) }
  }
}

/**
 * This writer is public, while the other two are internal. Otherwise it runs the same loop over
 * its own fragment's Collaboration type.
 */
object DistributionTrackFragmentCollaborationListWriter : Function2<List<DistributionTrackFragment.Collaboration?>?, ResponseWriter.ListItemWriter,
    Unit> {
    override fun invoke(
        items: List<DistributionTrackFragment.Collaboration?>?,
        listItemWriter: ResponseWriter.ListItemWriter
    ) {
        // A null list writes nothing at all, unlike a null entry. All three writers handle a null
        // list this way.
        if (items != null) {
            for (it in items) {
                listItemWriter.writeObject(it?.marshaller())
            }
        }
    }
}

internal object TrackFormFragmentCollaborationListWriter :
    Function2<List<TrackFormFragment.Collaboration?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(
    list: List<TrackFormFragment.Collaboration?>?,
    listItemWriter: ResponseWriter.ListItemWriter
  ) {
    list?.forEach { listItem ->
      listItemWriter.writeObject(listItem?.marshaller())
    }
  }
}
