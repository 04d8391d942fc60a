/*
 * Holds a user's billing and shipping addresses and name fields as Apollo fragment data. It
 * connects to the older ResponseReader and ResponseFieldMarshaller API by passing this class's
 * adapter and root selections to FragmentV2, both for reading and for writing. Each address
 * wrapper keeps its __typename next to a full AddressFragment, and both are read from the same
 * JSON object.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.FullUserDetailsFragmentSelections
import com.apollographql.apollo3.api.Fragment
import com.galvoto.fragment.AddressFragment

data class FullUserDetailsFragment(
  val billingAddress: BillingAddress?,
  val shippingAddress: ShippingAddress?,
  val firstName: String?,
  val lastName: String?,
  val fullName: String?,
) : Fragment.Data {
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, FullUserDetailsFragmentImpl_ResponseAdapter.FullUserDetailsFragment, FullUserDetailsFragmentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): FullUserDetailsFragment =
        FragmentV2.read(reader, FullUserDetailsFragmentImpl_ResponseAdapter.FullUserDetailsFragment, FullUserDetailsFragmentSelections.__root)

    // Wraps invoke in a ResponseFieldMapper, so callers of the older API can pass a mapper instead
    // of calling invoke directly.
    fun Mapper(): ResponseFieldMapper<FullUserDetailsFragment> = ResponseFieldMapper { invoke(it) }
  }

  data class BillingAddress(
    val __typename: String?,
    val addressFragment: AddressFragment,
  )

  data class ShippingAddress(
    val __typename: String?,
    val addressFragment: AddressFragment,
  )
}
