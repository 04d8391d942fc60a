/*
 * Exposes AlbumFormFragment.Profile.Fragments parsing through Apollo's ResponseFieldMapper. Its
 * map only forwards the reader to Fragments.invoke.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class ProfileFragmentsMapper : ResponseFieldMapper<AlbumFormFragment.Profile.Fragments> {
  public override fun map(reader: ResponseReader): AlbumFormFragment.Profile.Fragments =
      AlbumFormFragment.Profile.Fragments.invoke(reader)
}
