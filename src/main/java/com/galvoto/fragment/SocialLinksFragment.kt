/*
 * Holds an optional profile with an optional list of social links, in which entries may be null.
 * Each entry pairs __typename with a SocialLinkFragment read from the same object. FragmentV2
 * connects the type to the older Apollo reader and marshaller API.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.SocialLinksFragmentSelections
import com.apollographql.apollo3.api.Fragment
import com.galvoto.fragment.SocialLinkFragment

data class SocialLinksFragment(
  val profile: Profile?,
) : Fragment.Data {
  /**
   * marshaller and invoke are given the same adapter and selection set.
   */
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, SocialLinksFragmentImpl_ResponseAdapter.SocialLinksFragment, SocialLinksFragmentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): SocialLinksFragment =
        FragmentV2.read(reader, SocialLinksFragmentImpl_ResponseAdapter.SocialLinksFragment, SocialLinksFragmentSelections.__root)

    fun Mapper(): ResponseFieldMapper<SocialLinksFragment> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * Keeps the nullable __typename next to the link fragment parsed from the same JSON object.
   */
  data class SocialLink(
    val __typename: String?,
    val socialLinkFragment: SocialLinkFragment,
  )

  /**
   * Both the list and each of its elements may be null, matching the nullable wrappers the adapter
   * uses.
   */
  data class Profile(
    val socialLinks: List<SocialLink?>?,
  )
}
