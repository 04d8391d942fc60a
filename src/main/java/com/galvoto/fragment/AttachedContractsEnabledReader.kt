/*
 * Function objects with no state that produce AttachedContractsEnabled from a ResponseReader for
 * AlbumFormFragment and TrackFormFragment. Each leaves all parsing to that type's invoke.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object AttachedContractsEnabledReader :
    Function1<ResponseReader, AlbumFormFragment.AttachedContractsEnabled> {
  public override operator fun invoke(reader: ResponseReader): AlbumFormFragment.AttachedContractsEnabled =
      AlbumFormFragment.AttachedContractsEnabled.invoke(reader)
}

/**
 * Keeps the concrete return type, so it can be passed as a typed (ResponseReader) -> T lambda.
 */
internal object TrackFormFragmentAttachedContractsEnabledReader :
    Function1<ResponseReader, TrackFormFragment.AttachedContractsEnabled> {
  public override fun invoke(reader: ResponseReader): TrackFormFragment.AttachedContractsEnabled =
      TrackFormFragment.AttachedContractsEnabled.invoke(reader)
}
