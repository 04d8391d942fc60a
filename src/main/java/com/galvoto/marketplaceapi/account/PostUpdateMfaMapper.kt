/*
 * Returns the account user fragment from the update-MFA mutation result; when updateMfa yields no
 * fragment, a ParsingException carrying the whole result's text is thrown instead.
 */
package com.galvoto.marketplaceapi.account

import com.galvoto.PostUpdateMFAMutation
import com.galvoto.fragment.AccountUserFragment
import com.galvoto.global.exceptions.ParsingException

object PostUpdateMfaMapper : (PostUpdateMFAMutation.Data) -> AccountUserFragment {
    override fun invoke(it: PostUpdateMFAMutation.Data): AccountUserFragment
        = it.updateMfa?.let {
            it.accountUserFragment
    } ?: throw ParsingException.decodingException(it.toString(), "fullUserFragment is null")
}
