/*
 * Holds a GraphQL fragment's nullable sample flag, preview text and feature list; each Feature
 * pairs a __typename with a ContractFeatureFragment.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment

data class ContractPreviewFragment(
  val withSample: Boolean?,
  val preview: String?,
  val features: List<Feature?>?
) : Fragment.Data {
  data class Feature(
    val __typename: String,
    val contractFeatureFragment: ContractFeatureFragment
  )
}
