/*
 * Lets Apollo map the Activities object of AlbumFormFragment by passing the ResponseReader
 * unchanged to AlbumFormFragment.Activities.invoke, which does the parsing.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class ActivitiesMapper : ResponseFieldMapper<AlbumFormFragment.Activities> {
  public override fun map(reader: ResponseReader): AlbumFormFragment.Activities =
      AlbumFormFragment.Activities.invoke(reader)
}
