/*
 * Pulls the full user fragment out of an update-address mutation result; when updateAddress yields
 * no fragment, a ParsingException carrying the whole result's text is thrown instead.
 */
package com.galvoto.marketplaceapi.account

import com.galvoto.PostUpdateAddressMutation
import com.galvoto.fragment.FullUserFragment
import com.galvoto.global.exceptions.ParsingException

object PostUpdateAddressMapper : (PostUpdateAddressMutation.Data) -> FullUserFragment {
    override fun invoke(it: PostUpdateAddressMutation.Data): FullUserFragment
        = it.updateAddress?.let {
            it.fullUserFragment
    } ?: throw ParsingException.decodingException(it.toString(), "fullUserFragment is null")
}
