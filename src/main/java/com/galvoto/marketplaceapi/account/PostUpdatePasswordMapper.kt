/*
 * Pulls the full user fragment out of an update-password mutation result; when updatePassword
 * yields no fragment, a ParsingException carrying the whole result's text is thrown instead.
 */
package com.galvoto.marketplaceapi.account

import com.galvoto.PostUpdatePasswordMutation
import com.galvoto.fragment.FullUserFragment
import com.galvoto.global.exceptions.ParsingException

object PostUpdatePasswordMapper : (PostUpdatePasswordMutation.Data) -> FullUserFragment {
    override fun invoke(it: PostUpdatePasswordMutation.Data): FullUserFragment
        = it.updatePassword?.let {
            it.fullUserFragment
    } ?: throw ParsingException.decodingException(it.toString(), "fullUserFragment is null")
}
