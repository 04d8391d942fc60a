/*
 * Writes a nullable list of additional featuring artists into Apollo's list item writer, one
 * object per element, in list order.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

object AdditionalFeaturingArtistListWriter : Function2<List<DistributionTrackFragment.AdditionalFeaturingArtist?>?, ResponseWriter.ListItemWriter,
    Unit> {
    override fun invoke(
        items: List<DistributionTrackFragment.AdditionalFeaturingArtist?>?,
        listItemWriter: ResponseWriter.ListItemWriter
    ) {
        // A null list writes no items at all.
        if (items != null) {
            for (it in items) {
                listItemWriter.writeObject(it?.marshaller())
            }
        }
    }
}
