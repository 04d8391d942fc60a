package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Object reader that CollaborationsItemReader reuses for every element of the list.
 */
internal object CollaborationReader : Function1<ResponseReader, TrackFormFragment.Collaboration> {
  public override fun invoke(reader: ResponseReader): TrackFormFragment.Collaboration =
      TrackFormFragment.Collaboration.invoke(reader)
}
