/*
 * Holds one social link: profileName, link, network and friendlyName, all optional. It connects to
 * the older Apollo reader and marshaller API by passing the apollo3 adapter and the root
 * selections to FragmentV2.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.SocialLinkFragmentSelections
import com.apollographql.apollo3.api.Fragment
import com.galvoto.type.SocialNetwork

data class SocialLinkFragment(
  val profileName: String?,
  val link: String?,
  val network: SocialNetwork?,
  val friendlyName: String?,
) : Fragment.Data {
  /**
   * marshaller and invoke are given the same adapter and selection set.
   */
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, SocialLinkFragmentImpl_ResponseAdapter.SocialLinkFragment, SocialLinkFragmentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): SocialLinkFragment =
        FragmentV2.read(reader, SocialLinkFragmentImpl_ResponseAdapter.SocialLinkFragment, SocialLinkFragmentSelections.__root)

    // Lets callers of the older API obtain a mapper; each use of it runs invoke.
    fun Mapper(): ResponseFieldMapper<SocialLinkFragment> = ResponseFieldMapper { invoke(it) }
  }
}
