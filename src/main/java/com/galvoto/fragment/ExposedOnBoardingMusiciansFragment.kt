/*
 * Holds two optional lists of musician suggestions, where the lists and their elements may be
 * null. Each element pairs its __typename with ExposedOnBoardingSuggestedMusiciansFragment data.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment

data class ExposedOnBoardingMusiciansFragment(
  val galvoToSuggestions: List<GalvoToSuggestion?>?,
  val otherSuggestions: List<OtherSuggestion?>?
) : Fragment.Data {
  data class GalvoToSuggestion(
    val __typename: String,
    val exposedOnBoardingSuggestedMusiciansFragment: ExposedOnBoardingSuggestedMusiciansFragment
  )

  data class OtherSuggestion(
    val __typename: String,
    val exposedOnBoardingSuggestedMusiciansFragment: ExposedOnBoardingSuggestedMusiciansFragment
  )
}
