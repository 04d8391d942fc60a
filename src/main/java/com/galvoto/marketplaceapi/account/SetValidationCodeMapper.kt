/*
 * Returns the full user fragment from the verify-identifier mutation result; if verifyIdentifier
 * yields no fragment, a ParsingException is thrown with the whole result's text as its payload.
 */
package com.galvoto.marketplaceapi.account

import com.galvoto.PostVerifyIdentifierMutation
import com.galvoto.fragment.FullUserFragment
import com.galvoto.global.exceptions.ParsingException

object SetValidationCodeMapper : (PostVerifyIdentifierMutation.Data) -> FullUserFragment {
    override fun invoke(it: PostVerifyIdentifierMutation.Data): FullUserFragment
        = it.verifyIdentifier?.let {
            it.fullUserFragment
    } ?: throw ParsingException.decodingException(it.toString(), "fullUserFragment is null")
}
