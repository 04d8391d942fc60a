/*
 * Exposes TotalTracks parsing as a ResponseFieldMapper. Each map call delegates straight to
 * AlbumFormFragment.TotalTracks.invoke with the given reader.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class TotalTracksMapper : ResponseFieldMapper<AlbumFormFragment.TotalTracks> {
  override fun map(responseReader: ResponseReader) = AlbumFormFragment.TotalTracks.invoke(responseReader)
}
