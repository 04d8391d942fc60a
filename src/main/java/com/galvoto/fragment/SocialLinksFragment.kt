package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment
import com.galvoto.fragment.SocialLinkFragment

data class SocialLinksFragment(
  val profile: Profile?,
) : Fragment.Data {
  data class SocialLink(
    val __typename: String?,
    val socialLinkFragment: SocialLinkFragment,
  )

  data class Profile(
    val socialLinks: List<SocialLink?>?,
  )
}
