/*
 * A singleton function object with no state that turns a ResponseReader into
 * AlbumFormFragment.Activities by delegating to Activities.invoke.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ActivitiesReader : Function1<ResponseReader, AlbumFormFragment.Activities> {
  public override operator fun invoke(reader: ResponseReader): AlbumFormFragment.Activities =
      AlbumFormFragment.Activities.invoke(reader)
}
