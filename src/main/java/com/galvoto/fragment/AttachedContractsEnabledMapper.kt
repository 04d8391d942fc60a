/*
 * Mappers that build AttachedContractsEnabled for AlbumFormFragment and TrackFormFragment by
 * passing the ResponseReader straight to the matching invoke.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class AttachedContractsEnabledMapper :
    ResponseFieldMapper<AlbumFormFragment.AttachedContractsEnabled> {
  public override fun map(reader: ResponseReader): AlbumFormFragment.AttachedContractsEnabled =
      AlbumFormFragment.AttachedContractsEnabled.invoke(reader)
}

/**
 * Its type parameter is Any, so the result must be cast before any use specific to
 * TrackFormFragment.
 */
class TrackFormFragmentAttachedContractsEnabledMapper : ResponseFieldMapper<Any> {
    public override fun map(responseReader: ResponseReader): Any =
            TrackFormFragment.AttachedContractsEnabled.invoke(responseReader)
}
