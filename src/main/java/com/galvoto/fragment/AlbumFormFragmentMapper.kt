/*
 * Maps a whole AlbumFormFragment for Apollo. Its map forwards the reader to
 * AlbumFormFragment.invoke and adds no checks of its own.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class AlbumFormFragmentMapper : ResponseFieldMapper<AlbumFormFragment> {
  public override fun map(reader: ResponseReader): AlbumFormFragment =
      AlbumFormFragment.invoke(reader)
}
