/*
 * Pulls the full user fragment out of an update-username mutation result; when updateUsername
 * yields no fragment, a ParsingException carrying the whole result's text is thrown instead.
 */
package com.galvoto.marketplaceapi.account

import com.galvoto.PostUpdateUsernameMutation
import com.galvoto.fragment.FullUserFragment
import com.galvoto.global.exceptions.ParsingException

object PostUpdateUsernameMapper : (PostUpdateUsernameMutation.Data) -> FullUserFragment {
    override fun invoke(it: PostUpdateUsernameMutation.Data): FullUserFragment
        = it.updateUsername?.let {
            it.fullUserFragment
    } ?: throw ParsingException.decodingException(it.toString(), "fullUserFragment is null")
}
