package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

object CollaborationListWriter : Function2<List<DistributionTrackFragment.Collaboration?>?, ResponseWriter.ListItemWriter,
    Unit> {
    override fun invoke(
        items: List<DistributionTrackFragment.Collaboration?>?,
        listItemWriter: ResponseWriter.ListItemWriter
    ) {
        // With a null list, nothing is written.
        if (items != null) {
            for (it in items) {
                // Nulls are written too, so each element maps to one call.
                listItemWriter.writeObject(it?.marshaller())
            }
        }
    }
}
