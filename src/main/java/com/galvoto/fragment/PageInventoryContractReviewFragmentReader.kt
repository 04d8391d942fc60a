/*
 * Wraps PageInventoryContractReviewFragment.invoke as a function object with no state, usable
 * wherever a (ResponseReader) -> PageInventoryContractReviewFragment lambda is expected.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object PageInventoryContractReviewFragmentReader :
    Function1<ResponseReader, PageInventoryContractReviewFragment> {
  public override operator fun invoke(reader: ResponseReader):
      PageInventoryContractReviewFragment = PageInventoryContractReviewFragment.invoke(reader)
}
