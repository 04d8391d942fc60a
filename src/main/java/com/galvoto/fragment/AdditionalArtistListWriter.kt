/*
 * Writes a nullable list of additional artists into Apollo's list item writer, one object per
 * element, using each element's marshaller.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

object AdditionalArtistListWriter : Function2<List<DistributionTrackFragment.AdditionalArtist?>?, ResponseWriter.ListItemWriter,
    Unit> {
    override fun invoke(
        items: List<DistributionTrackFragment.AdditionalArtist?>?,
        listItemWriter: ResponseWriter.ListItemWriter
    ) {
        if (items != null) {
            for (it in items) {
                // A null element passes null to writeObject rather than being skipped.
                listItemWriter.writeObject(it?.marshaller())
            }
        }
    }
}
