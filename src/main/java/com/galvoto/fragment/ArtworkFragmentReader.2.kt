package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Function-object form of ArtworkFragment parsing, usable wherever a Function1 reader is expected.
 */
internal object ArtworkFragmentReader : Function1<ResponseReader, ArtworkFragment> {
  public override fun invoke(reader: ResponseReader): ArtworkFragment =
      ArtworkFragment.invoke(reader)
}
