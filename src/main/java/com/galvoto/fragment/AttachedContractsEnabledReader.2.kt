package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Typed reader for AttachedContractsEnabled; unlike the mapper, it keeps the static type.
 */
internal object AttachedContractsEnabledReader :
    Function1<ResponseReader, TrackFormFragment.AttachedContractsEnabled> {
  public override fun invoke(reader: ResponseReader): TrackFormFragment.AttachedContractsEnabled =
      TrackFormFragment.AttachedContractsEnabled.invoke(reader)
}
