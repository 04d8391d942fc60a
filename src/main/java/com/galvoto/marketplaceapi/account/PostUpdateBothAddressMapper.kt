/*
 * Reads updateAddress from the both-address mutation result and returns its full user fragment; if
 * nothing comes back there, it throws a ParsingException built from the result's text.
 */
package com.galvoto.marketplaceapi.account

import com.galvoto.PostUpdateBothAddressMutation
import com.galvoto.fragment.FullUserFragment
import com.galvoto.global.exceptions.ParsingException

object PostUpdateBothAddressMapper : (PostUpdateBothAddressMutation.Data) -> FullUserFragment {
    override fun invoke(it: PostUpdateBothAddressMutation.Data): FullUserFragment
        = it.updateAddress?.let {
            it.fullUserFragment
    } ?: throw ParsingException.decodingException(it.toString(), "fullUserFragment is null")
}
