/*
 * Holds the contract fields selected by a GraphQL fragment, and every one of them is nullable.
 * Type, status, category and deliverables use the types from com.galvoto.type. Each Feature pairs
 * a __typename with a nested ContractFeatureFragment.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment
import com.galvoto.type.ContractCategory
import com.galvoto.type.ContractDeliverable
import com.galvoto.type.ContractStatus
import com.galvoto.type.ContractType

data class ContractSimpleFragment(
  val id: String?,
  val v2Id: Long?,
  val title: String?,
  val price: Double?,
  val minOfferPrice: Double?,
  val type: ContractType?,
  val status: ContractStatus?,
  val category: ContractCategory?,
  val deliverables: List<ContractDeliverable?>?,
  val offerOnly: Boolean?,
  val featureList: String?,
  val inCart: Boolean?,
  val features: List<Feature?>?
) : Fragment.Data {
  data class Feature(
    val __typename: String,
    val contractFeatureFragment: ContractFeatureFragment
  )
}
