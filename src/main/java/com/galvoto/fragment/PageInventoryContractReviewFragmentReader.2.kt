package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Stateless singleton wrapping PageInventoryContractReviewFragment parsing as a Function1 for
 * reader calls.
 */
internal object PageInventoryContractReviewFragmentReader :
    Function1<ResponseReader, PageInventoryContractReviewFragment> {
  public override fun invoke(reader: ResponseReader): PageInventoryContractReviewFragment =
      PageInventoryContractReviewFragment.invoke(reader)
}
