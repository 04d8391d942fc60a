package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * This is a singleton function object that wraps Collaboration.invoke; CollaborationListItemReader
 * reuses it for each list entry.
 */
internal object CollaborationReader : Function1<ResponseReader, AlbumFormFragment.Collaboration> {
  public override operator fun invoke(reader: ResponseReader): AlbumFormFragment.Collaboration =
      AlbumFormFragment.Collaboration.invoke(reader)
}
