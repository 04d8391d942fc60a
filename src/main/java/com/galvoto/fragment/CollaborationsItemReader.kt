package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/** Reads one element of the collaborations list as a nested object. */
internal object CollaborationsItemReader :
    Function1<ResponseReader.ListItemReader, TrackFormFragment.Collaboration> {
  /**
   * Each list element is read as an object, and CollaborationReader parses its fields.
   */
  public override fun invoke(reader: ResponseReader.ListItemReader): TrackFormFragment.Collaboration =
      reader.readObject<TrackFormFragment.Collaboration>(TrackFormFragmentCollaborationReader)
}
