/*
 * Exposes AlbumFormFragment.Activities.Fragments parsing through Apollo's ResponseFieldMapper
 * interface. Its map does no work itself and only forwards the reader to Fragments.invoke.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class ActivitiesFragmentsMapper : ResponseFieldMapper<AlbumFormFragment.Activities.Fragments> {
  public override fun map(reader: ResponseReader): AlbumFormFragment.Activities.Fragments =
      AlbumFormFragment.Activities.Fragments.invoke(reader)
}
