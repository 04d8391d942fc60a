/*
 * Wraps ActivitiesFragment.invoke as a function object usable wherever a (ResponseReader) ->
 * ActivitiesFragment lambda is expected.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ActivitiesFragmentReader : Function1<ResponseReader, ActivitiesFragment> {
  public override operator fun invoke(reader: ResponseReader): ActivitiesFragment =
      ActivitiesFragment.invoke(reader)
}
