package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Exposes Collaboration.Fragments parsing as a ResponseFieldMapper; every field read happens
 * inside invoke.
 */
public class CollaborationFragmentsMapper :
    ResponseFieldMapper<AlbumFormFragment.Collaboration.Fragments> {
  public override fun map(reader: ResponseReader): AlbumFormFragment.Collaboration.Fragments =
      AlbumFormFragment.Collaboration.Fragments.invoke(reader)
}
