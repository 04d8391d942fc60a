package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

// Reads one entry of the collaborations list as a nested object.
internal object CollaborationListItemReader :
    Function1<ResponseReader.ListItemReader, AlbumFormFragment.Collaboration> {
  /**
   * readObject opens the entry's nested object first, so CollaborationReader reads that object's
   * fields and not the list item itself.
   */
  public override operator fun invoke(reader: ResponseReader.ListItemReader): AlbumFormFragment.Collaboration =
      reader.readObject<AlbumFormFragment.Collaboration> {
    CollaborationReader.invoke(it)
  }
}
