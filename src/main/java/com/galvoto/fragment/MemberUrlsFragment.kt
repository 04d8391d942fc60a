/*
 * Holds a member's marketplace and pro page URLs, both nullable.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment

data class MemberUrlsFragment(
  val marketplaceUrl: String?,
  val proPageUrl: String?,
) : Fragment.Data
