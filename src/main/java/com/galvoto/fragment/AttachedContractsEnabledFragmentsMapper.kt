/*
 * Adapts the AttachedContractsEnabled Fragments parsers of AlbumFormFragment and TrackFormFragment
 * to Apollo's ResponseFieldMapper. Both map methods only forward the reader.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class AttachedContractsEnabledFragmentsMapper :
    ResponseFieldMapper<AlbumFormFragment.AttachedContractsEnabled.Fragments> {
  public override fun map(reader: ResponseReader): AlbumFormFragment.AttachedContractsEnabled.Fragments =
      AlbumFormFragment.AttachedContractsEnabled.Fragments.invoke(reader)
}

/**
 * Returns Any rather than TrackFormFragment.AttachedContractsEnabled.Fragments, so the static type
 * is lost at call sites.
 */
class TrackFormFragmentAttachedContractsEnabledFragmentsMapper : ResponseFieldMapper<Any> {
    public override fun map(responseReader: ResponseReader): Any =
            TrackFormFragment.AttachedContractsEnabled.Fragments.invoke(responseReader)
}
